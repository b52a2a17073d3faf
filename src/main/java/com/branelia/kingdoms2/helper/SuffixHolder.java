/*
 * Caches a suffix row's TextView so SuffixAdapter looks it up only once.
 */
package com.branelia.kingdoms2.helper;

import android.widget.TextView;

/**
 * 邮件地址填充Item布局持有器
 * 
 */

final class SuffixHolder {

    final SuffixAdapter owner;

    public TextView    suffixText;

    SuffixHolder(final SuffixAdapter owner) {
        this.owner = owner;
    }
}
