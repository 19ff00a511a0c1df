/*
 * A compound search box with a text field, a delete or search icon and a suggestion list below it.
 * Typing shows the list, switches it to the auto-complete adapter and reports each change to the
 * listener. Emptying the field restores the tips adapter, the search icon and a hidden list. A
 * search runs on the keyboard search action or on a tapped suggestion; both hide the list, call
 * onSearch and toggle the soft keyboard. Clicking the field reopens the list and clicking the icon
 * clears the text.
 */
package com.fennoza.lookforme.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennoza.lookforme.R;

public class SearchView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept to reach the input method service when a search runs.
     */
    private Context context;

    private EditText searchInput;

    private ListView tipsList;


    private ImageView deleteButton;

    private SearchViewListener listener;
    private ArrayAdapter<String> tipsAdapter;
    private ArrayAdapter<String> autoCompleteAdapter;

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }


    /**
     * Inflates the search layout into this view, then binds the children, so every field used
     * later is set once construction finishes.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_search, this);
        initViews();
    }


    private void initViews() {

        searchInput = (EditText) findViewById(R.id.search_et_input);
        deleteButton = (ImageView) findViewById(R.id.search_iv_delete);
        tipsList = (ListView) findViewById(R.id.search_lv_tips);


        tipsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from whichever adapter the list holds at that moment, tips or
                // auto-complete.
                String tip = tipsList.getAdapter().getItem(position).toString();
                // setText fires the text watcher, which shows the list again, so it must be hidden
                // after this line.
                searchInput.setText(tip);
                // Moves the cursor to the end of the chosen text.
                searchInput.setSelection(tip.length());
                tipsList.setVisibility(GONE);
                performSearch(tip);
            }
        });

        deleteButton.setOnClickListener(this);

        searchInput.addTextChangedListener(new SearchTextWatcher());

        searchInput.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search, but true is returned for every action, so
                // the field consumes them all.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tipsList.setVisibility(GONE);
                    performSearch(searchInput.getText().toString());
                }
                return true;
            }
        });
    }

    private void performSearch(String searchString) {

        if (listener != null) {
            // Sends the field's untrimmed text; in both callers this equals searchString because
            // the field was just set or read.
            listener.onSearch(searchInput.getText().toString());
        }

        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * The list takes this adapter now only if it has none; otherwise it is kept and installed when
     * the text next becomes empty.
     */
    public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
        this.tipsAdapter = adapter;
        if (tipsList.getAdapter() == null) {
            tipsList.setAdapter(this.tipsAdapter);
        }
    }

    public void setDefaultSearchWord(String defaultWord) {
        // Fires the text watcher, so a non-empty word shows the list and notifies the listener.
        searchInput.setText(defaultWord);
        // Skips placing the cursor for null or empty words.
        if (!TextUtils.isEmpty(defaultWord)) {
            searchInput.setSelection(defaultWord.length());
        }
    }

    /**
     * Installed on the list only by the watcher, once the text is non-empty.
     */
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        this.autoCompleteAdapter = adapter;
    }

    public String getSearchString() {
        // Trimmed, unlike the text passed to onSearch.
        return searchInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et_input:
                tipsList.setVisibility(VISIBLE);
                break;
            case R.id.search_iv_delete:
                // Clearing fires the watcher's empty branch, which also resets the icon, hides the
                // list and reports an empty string.
                searchInput.setText("");
                deleteButton.setImageResource(R.drawable.home_button_recommend_search);
                break;
            default:
                break;
        }
    }


    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(s.toString())) {
                deleteButton.setImageResource(R.drawable.found_icon_search_delete);
                tipsList.setVisibility(VISIBLE);

                // Swaps only when a different adapter is shown, so typing more characters does not
                // reset the list each time.
                if (autoCompleteAdapter != null && tipsList.getAdapter() != autoCompleteAdapter) {

                    tipsList.setAdapter(autoCompleteAdapter);
                }

                if (listener != null) {
                    // Concatenation turns the CharSequence into a String.
                    listener.onSearchTextChanged(s + "");
                }
            } else {
                deleteButton.setImageResource(R.drawable.home_button_recommend_search);

                if (tipsAdapter != null) {
                    tipsList.setAdapter(tipsAdapter);
                }

                tipsList.setVisibility(GONE);

                if (listener != null) {
                    listener.onSearchTextChanged("");
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    public static interface SearchViewListener {


        void onSearchTextChanged(String text);

        void onSearch(String text);
    }

}
