/*
 * Vertical layout holding a header view, always placed first, followed by hook item views that can
 * be shown or hidden. Hook views are loaded through the catalog's e, and the catalog is their
 * click listener. A toggle flips visibility, and each rebuild marks every shown item with a new u.
 */
package com.flurry.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

final class ae extends LinearLayout {
	private CatalogActivity d;
	private List b = new ArrayList();
	private boolean c = true;
	private View a;

	/**
	 * Initializes the header and hook views and sets the catalog as their click listener.
	 * 
	 * @param catalog
	 *            Catalog activity
	 * @param context
	 *            Activity context
	 **/
	public ae(CatalogActivity catalog, Context context) {
		super(context);
		this.d = catalog;

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.TOP);

		this.a = new x(catalog, context);
		this.a.setId(10002);
		this.a.setOnClickListener(catalog);
		// c starts true, so the freshly loaded hooks are shown at once.
		a(a(context), c);
	}

	final List a(Context context) {
		List hookNames = new ArrayList();

		// Asks for three hooks, named hook0, hook1 and hook2.
		for (int i = 0; i < 3; i++) {
			hookNames.add("hook" + i);
		}

		// Either link may be null, and then no ad id is passed to the loader.
		ad associatedAdRecord = (this.d.f == null) ? null : this.d.f.b;
		final Long associatedAdId = (associatedAdRecord != null) ? Long.valueOf(associatedAdRecord.a) : null;
		final List loadedHookViews = this.d.e.a(context, hookNames, associatedAdId, 1, true);

		for (ag itemView : (List<ag>) loadedHookViews) {
			itemView.setOnClickListener(this.d);
		}

		return loadedHookViews;
	}

	final void a() {
		// Passing null keeps the stored items and only flips whether they show.
		this.c = !this.c;
		a(null, this.c);
	}

	final void a(List items) {
		a(items, this.c);
	}

	private void a(List newItems, boolean expand) {
		removeAllViews();

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		addView(this.a, layoutParams);

		// A null list reuses the stored items, so a toggle does not reload them.
		if (newItems != null) {
			this.b.clear();
			this.b.addAll(newItems);
		}

		if (expand) {
			for (ag item : (List<ag>) this.b) {
				addView(item, layoutParams);

				// Each displayed item gets a new u every time the layout is rebuilt.
				item.a().a(new u((byte) 3, CatalogActivity.access$2000(this.d)));
			}
		}

		refreshDrawableState();
	}

	final List b() {
		return this.b;
	}
}
