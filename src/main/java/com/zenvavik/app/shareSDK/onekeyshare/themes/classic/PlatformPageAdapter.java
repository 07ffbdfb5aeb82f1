/*
 * Fills the platform page's GridView with one centred TextView per cell. The page sets the grid's
 * column count from getLineSize, supplies each cell's label and receives taps through
 * performCellClick, which closes the dialog and shares. The cells are the platform names that the
 * page passes to newAdapter.
 */
package com.zenvavik.app.shareSDK.onekeyshare.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.app.R;
import com.zenvavik.app.utils.AppHelper;

import java.util.ArrayList;

/**
 * Cells of the platform page, lineSize to a row; a tap on a cell goes to the page.
 */
public class PlatformPageAdapter extends BaseAdapter {

	private final PlatformPage page;
	private final ArrayList<Object> cells;
	private final int lineSize;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells, int lineSize) {
		this.page = page;
		this.cells = cells;
		this.lineSize = lineSize;
	}

	public int getLineSize() {
		return lineSize;
	}

	@Override
	public int getCount() {
		return cells.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is styled only when it is first made. Text and click listener are set
		// again on every call, so a reused view never keeps an earlier cell's item.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(parent.getContext());
			// 16 dp through dip2px, for example 32 px at density 2.0.
			int padding = AppHelper.dip2px(16);
			cell.setPadding(0, padding, 0, padding);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(15);
			cell.setTextColor(parent.getResources().getColor(R.color.black_text));
		}
		final Object item = cells.get(position);
		cell.setText(page.getCellLabel(item));
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page.performCellClick(item);
			}
		});
		return cell;
	}
}
