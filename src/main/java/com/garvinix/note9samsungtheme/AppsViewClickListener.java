/*
 * Click listener that holds a paged view and an ad card view. Its onClick body is empty, so a
 * click on the attached view triggers nothing here.
 */
package com.garvinix.note9samsungtheme;

import android.view.View;

import com.s.ad.AdCardView;

final class AppsViewClickListener implements View.OnClickListener {
    final AdCardView entry;
    final AppsCustomizePagedView pagedView;

    AppsViewClickListener(AppsCustomizePagedView pagedView, AdCardView entry) {
        this.pagedView = pagedView;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
    }
}
