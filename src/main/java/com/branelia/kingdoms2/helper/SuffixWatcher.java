/*
 * Shows or hides the SuffixInput's suggestion list after each edit. The two other TextWatcher
 * methods are required by the interface and do nothing.
 */
package com.branelia.kingdoms2.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 邮件自动填充窗口监视器
 * 
 */

final class SuffixWatcher implements TextWatcher {

    final SuffixInput owner;

    SuffixWatcher(final SuffixInput owner) {
        this.owner = owner;
    }

    public final void afterTextChanged(final Editable s) {
        final String text = s.toString();

        // Blank or whitespace-only text, such as "  ", hides the list.
        if (text == null || text.trim().length() == 0) {
            ViewUtils.hide(this.owner.suffixList);
        } else {
            
            if (s.length()  == 1 && ViewUtils.isGone(this.owner.suffixList)) {
                ViewUtils.show(this.owner.suffixList);
            }

            // Text containing "@" hides the list, as in "bob@"; other text, as in "bob", shows it.
            // This choice overrides the single-character check above.
            if (s.toString().contains("@")) {
                // 如果有@符号则隐藏邮箱填充
                ViewUtils.hide(this.owner.suffixList);
            } else {
                // 否则就显示邮箱填充窗口
                ViewUtils.show(this.owner.suffixList);
            }
        }
    }

    public final void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
    }

}
