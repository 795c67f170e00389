/*
 * Feeds Record rows to a list view in the order addItem appended them, with each id equal to its
 * position. getView builds a new ProductItemView from the Record when nothing can be recycled.
 * Otherwise it rebinds the given view's first four text slots.
 */
package com.cynetix.lguiab.manager.gui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList();

	public RecordAdapter(Context context) {
		this.context = context;
	}

	public void addItem(Record product) {
		this.items.add(product);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItemView view;
		if (convertView == null) {
			// A fresh row gets the whole Record to fill itself, so the formatting below runs only
			// when rebinding.
			view = new ProductItemView(this.context, (Record) this.items.get(position));
		} else {
			// Values 0 and 1 hold timestamps; show them as "MM/dd\tHH:mm"
			String stime = ((Record) this.items.get(position)).getValue(0).substring(4, 6) + "/"
								+ ((Record) this.items.get(position)).getValue(0).substring(6, 8)
								+ "\t"
								+ ((Record) this.items.get(position)).getValue(0).substring(8, 10)
								+ ":" + ((Record) this.items.get(position)).getValue(0).substring(10, 12);
			
			// Each value needs at least 12 characters or substring throws, e.g. "abcdefghijkl"
			// becomes "ef/gh\tij:kl".
			String etime = ((Record) this.items.get(position)).getValue(1).substring(4, 6) + "/"
								+ ((Record) this.items.get(position)).getValue(1).substring(6, 8)
								+ "\t"
								+ ((Record) this.items.get(position)).getValue(1).substring(8, 10)
								+ ":" + ((Record) this.items.get(position)).getValue(1).substring(10, 12);

			// This cast holds because getView only returns ProductItemView rows.
			view = (ProductItemView) convertView;
			view.setTextAt(0, stime);
			view.setTextAt(1, etime);
			view.setTextAt(2, ((Record) this.items.get(position)).getValue(2));
			view.setTextAt(3, ((Record) this.items.get(position)).getValue(3));
		}
		return view;
	}
}
