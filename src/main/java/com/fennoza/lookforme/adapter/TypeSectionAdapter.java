/*
 * Shows type configuration as sections. Each header shows a title, an optional description and a
 * colored circle. Each item shows a sub-item name whose selected state comes from its
 * TypeCfgModel, and taps are passed to the TypeCfgCallback without the adapter changing any
 * selection itself. Every public getter first calls collectSelection, which rescans all data and
 * rebuilds the count, id string, names and sub-item ids, so results match the models' current
 * flags.
 */
package com.fennoza.lookforme.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.callback.TypeCfgCallback;
import com.fennoza.lookforme.model.TypeCfgModel;
import com.fennoza.lookforme.model.TypeSectionModel;
import com.fennoza.lookforme.utils.CfgUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeSectionAdapter extends BaseSectionQuickAdapter<TypeSectionModel, BaseViewHolder> {


    /**
     * These four fields are rebuilt by collectSelection. The getters return the lists themselves,
     * so a later getter call clears and refills a list a caller may still hold.
     */
    private int selectedCount = 0;
    private StringBuffer selectedIds = new StringBuffer();

    private ArrayList<String> selectedNames = new ArrayList<>();
    private ArrayList<Integer> selectedSubIds = new ArrayList<>();

    private TypeCfgCallback selectListener;

    public TypeSectionAdapter(int layoutResId, int sectionHeadResId, List<TypeSectionModel> data, TypeCfgCallback listener) {
        super(layoutResId, sectionHeadResId, data);
        this.selectListener = listener;

    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSectionModel item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TypeSectionModel item) {
        bindHeader(helper, item);

    }

    protected void bindHeader(BaseViewHolder helper, TypeSectionModel item) {
        helper.setText(R.id.tv_header, item.header);
        helper.setText(R.id.tv_desc, TextUtils.isEmpty(item.getDesc()) ? "" : "(" + item.getDesc() + ")");
        String color = item.getColor();
        // expand short "#rgb" colors to "#rrggbb"
        if (item.getColor().length() == 4) {
            String colorStr = "#" + item.getColor().charAt(1) + item.getColor().charAt(1) + item.getColor().charAt(2) + item.getColor().charAt(2) + item.getColor().charAt(3) + item.getColor().charAt(3);
            color = colorStr;
        }
        GradientDrawable m = new GradientDrawable();
        m.setColor(Color.parseColor(color));
        m.setCornerRadius(30);
        helper.getView(R.id.view_circle).setBackground(m);
    }

    protected void bindItem(BaseViewHolder helper, TypeSectionModel item) {
        TypeCfgModel t = item.t;

        helper.setText(R.id.tv_content, t.getSubItemCfgBean().getName());
        TextView textView = helper.getView(R.id.tv_content);
        textView.setSelected(t.isSelected());
        // The whole row is the tap target, and the model is handed to the callback as it is.
        helper.getView(R.id.rl_content).setOnClickListener((v) -> {
            selectListener.onResult(t);
        });


    }

    public void collectSelection() {
        this.selectedCount = 0;
        this.selectedIds.delete(0, selectedIds.length());
        this.selectedNames.clear();
        this.selectedSubIds.clear();


        for (TypeSectionModel mGroup : getData()) {
            TypeCfgModel data = mGroup.t;
            // Entries with a null model or a cleared selected flag are skipped.
            if (data != null && data.isSelected()) {
                this.selectedCount++;
                // Each selected pair is appended as "typeId-subItemId;", so pairs (3,7) and (4,2)
                // give "3-7;4-2;".
                this.selectedIds.append(data.getTypeId() + "-" + data.getSubItemCfgBean().getId() + ";");
                // The name joins the item config found by type id and the sub-item name with a
                // hyphen.
                this.selectedNames.add(CfgUtils.findItemCfg(data.getTypeId()).getName() + "-" + data.getSubItemCfgBean().getName());
                this.selectedSubIds.add(data.getSub_item_id());
            }

        }


    }

    public int getSelectedCount() {
        collectSelection();
        return selectedCount;
    }

    public String getSelectedIds() {
        collectSelection();

        if (selectedIds.length() != 0) {
            String str = selectedIds.toString();
            // Drops the trailing semicolon, so the example becomes "3-7;4-2". With nothing
            // selected, an empty string is returned.
            return str.substring(0, str.length() - 1);

        }

        return "";
    }

    public ArrayList<Integer> getSelectedSubIds() {
        collectSelection();
        return selectedSubIds;
    }

    public ArrayList<String> getSelectedNames() {
        collectSelection();
        return selectedNames;
    }

}
