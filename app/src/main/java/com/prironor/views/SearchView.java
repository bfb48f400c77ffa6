/*
 * Horizontal search bar whose text field posts a SEARCH_CHANGED notification with the current text
 * under the "search" key after every edit, including clears done in code. The clear button empties
 * the field and, when the field was already empty, first tells the Listener to dismiss.
 * resignKeyboard hides the soft keyboard for the field's window.
 */
package com.prironor.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.prironor.R;
import com.prironor.databinding.ViewSearchBinding;
import com.prironor.events.NotificationCenter;
import com.prironor.events.NotificationType;
import com.prironor.fonts.Fonts;

public class SearchView extends LinearLayout {

    /**
     * Layout inflated with this view as its parent; both constructors create it before init reads
     * its children.
     */
    private final ViewSearchBinding binding;

    public SearchView(Context context) {
        super(context);
        binding = ViewSearchBinding.inflate(LayoutInflater.from(getContext()), this);
        init();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSearchBinding.inflate(LayoutInflater.from(getContext()), this);
        init();
    }

    /**
     * Notified only from clearTapped, when the clear button is tapped on an already empty field.
     */
    public interface Listener {
        void onDismiss();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        binding.searchInput.setTypeface(Fonts.getTypeface(R.font.gotham_ssm_black, getContext()));
        // The leading indicator is set once here to the "all" category color and icon and is not
        // changed elsewhere in this class.
        binding.circleViewSelected.setColor(ContextCompat.getColor(getContext(), R.color.category_all));
        binding.imageViewSelected.setImageResource(R.drawable.icon_category_all);
        binding.clearButton.setOnClickListener(view -> clearTapped());

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for typing and for clearText alike, so every change reaches observers.
                afterSearch(s);
            }
        });
    }

    public void clearText() {
        binding.searchInput.getText().clear();
    }

    public String getText() {
        return binding.searchInput.getText().toString();
    }

    public void resignKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isAcceptingText()) { // verify if the soft keyboard is open
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Observers of SEARCH_CHANGED read the text from the bundle's "search" string.
     */
    void afterSearch(Editable s) {
        Bundle bundle = new Bundle();
        bundle.putString("search", s.toString());
        NotificationCenter.postNotification(getContext(), NotificationType.SEARCH_CHANGED, bundle);
    }

    void clearTapped() {
        // Checked before clearing: an empty field makes the tap a dismiss request, while a field
        // with text is only cleared.
        if (TextUtils.isEmpty(binding.searchInput.getText()) && listener != null) {
            listener.onDismiss();
        }
        clearText();
        // When the field had text, clear() has already triggered the watcher, so observers get the
        // empty search twice; this explicit post ensures at least one.
        afterSearch(binding.searchInput.getText());
    }
}
