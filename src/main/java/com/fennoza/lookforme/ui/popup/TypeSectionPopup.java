/*
 * Shows sectioned type choices in a dimmed popup half the screen tall, laid out by
 * TypeSectionAdapter in a four-column grid. The popup passes itself to the adapter as the
 * TypeCfgCallback, so a choice comes back through onResult. onResult forwards it to
 * OnTypeSelectListener and dismisses the popup.
 */
package com.fennoza.lookforme.ui.popup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.base.utils.ScreenUtils;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.TypeSectionAdapter;
import com.fennoza.lookforme.callback.TypeCfgCallback;
import com.fennoza.lookforme.model.TypeCfgModel;
import com.fennoza.lookforme.model.TypeSectionModel;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class TypeSectionPopup extends EasyPopup implements TypeCfgCallback {
    private List<TypeSectionModel> types;
    private Context context;
    private OnTypeSelectListener listener;

    public TypeSectionPopup(Context context, List<TypeSectionModel> types, OnTypeSelectListener listener) {
        super(context);
        this.types = types;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void initAttributes() {
        // This reads the context field, so it must run after the constructor has stored it. The
        // height is half the screen height; for example, 1920 gives 960.
        setContentView(R.layout.popup_sub_type, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) / 2);
        ((EasyPopup) setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)).setDimValue(0.4f);
    }

    @Override
    protected void initViews(View contentView, EasyPopup popup) {
        super.initViews(contentView, popup);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        // Item and header layouts are passed separately, and this popup is the callback for picked
        // items.
        TypeSectionAdapter typeSectionAdapter = new TypeSectionAdapter(R.layout.item_type_section_content, R.layout.item_type_section_header, types, this);
        recyclerView.setAdapter(typeSectionAdapter);
    }

    @Override
    public void onResult(TypeCfgModel model) {
        // The listener must not be null; the popup closes only after it returns.
        listener.onTypeSelected(model);
        dismiss();
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(TypeCfgModel item);
    }
}
