/*
 * Builds one row per soul entry. The entry's rank gives a SixIntRecord from soulTable, whose
 * fourth value is the exchange requirement, fifth the conversion requirement and sixth a value
 * sent with the conversion request. The rank also gives a CityState that drives the card, the
 * quality label and the title. If the entry info, record or CityState is missing, the row is
 * hidden. Otherwise the exchange and convert buttons are enabled by comparing the held amount with
 * those thresholds. The icon layout carries its CityState in its tag for the shared detail
 * listener.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.SixIntRecord;

public final class StoreSoulAdapter extends ListAdapter {
	/**
	 * One listener serves every row, because it reads the CityState from the clicked view's tag
	 * rather than holding its own state.
	 */
	private OnClickListener convertClickListener = new SoulDetailListener();

	@Override
	public int getLayoutId() {
		return R.layout.store_soul_item;
	}

	@Override
	public void bindView(View v, Object data, int pos) {

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SoulViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			holder = new SoulViewHolder();
			holder.nameView = convertView.findViewById(R.id.soulName);
			holder.countView = convertView.findViewById(R.id.soulCount);
			holder.iconLayout = (ViewGroup) convertView
					.findViewById(R.id.iconLayout);
			holder.soulButton = convertView.findViewById(R.id.soulbt);
			holder.convertButton = convertView.findViewById(R.id.convertbt);
			holder.convertDescView = convertView
					.findViewById(R.id.convertDesc);
			holder.typeNameView = convertView.findViewById(R.id.typeName);
			convertView.setTag(holder);
		} else {
			holder = (SoulViewHolder) convertView.getTag();
		}

		RecordEntry re = (RecordEntry) getItem(position);

		SixIntRecord sir = CacheManager.soulTable.loadSegment(re.getRank());
		CityState cs = CacheManager.soulTable.getSoulInfo(re.getRank());

		// Missing lookup data hides the row's views and removes the row click listener, which also
		// covers recycled rows.
		if (re.getInfo() == null || sir == null || cs == null) {
			ViewUtils.hide(holder.nameView);
			ViewUtils.hide(holder.countView);
			ViewUtils.hide(holder.iconLayout);
			ViewUtils.hide(holder.soulButton);
			ViewUtils.hide(holder.convertButton);
			ViewUtils.hide(holder.typeNameView);
			convertView.setOnClickListener(null);
			return convertView;
		}

		ViewUtils.show(holder.nameView);
		ViewUtils.show(holder.countView);
		ViewUtils.show(holder.iconLayout);
		ViewUtils.show(holder.soulButton);
		// The convert button is left out here because its visibility depends on the fifth value
		// further down.
		ViewUtils.show(holder.typeNameView);

		ItemViewBinder.bindCard(holder.iconLayout, cs);

		BattleInfo bi = cs.getBattleInfo();
		HeroQuality hq = cs.getQuality();
		// The quality label stays empty unless both battle info and quality exist. When they do,
		// it shows the battle info's name in the quality's colour.
		String quality = "";
		if (bi != null && hq != null)
			quality = "<font color='" + hq.getColor() + "'>"
					+ bi.getName() + "</font>";

		ViewUtils.setPlainHtmlText(holder.typeNameView, quality);
		
		ViewUtils.setPlainHtmlText(holder.nameView, CsvReader
				.formatItemTitle(re.getInfo(), cs));

		ViewUtils.setPlainHtmlText(holder.countView, "x" + re.getKind());

		// With fourth equal to 10, holding 12 enables the exchange button. Holding 7 shows the
		// same label in the other colour, disables the button and clears its listener.
		if (re.getKind() >= sir.getFourth()) {
			ViewUtils.setPlainHtmlText(
					holder.soulButton,
					"<font color='"
							+ GameContext.getInstance().getColorString(
									R.color.k7_color1)
							+ "'>" + "兑换:" + "需" + sir.getFourth()
							+ "</font>");
			ViewUtils.enable(holder.soulButton);
			holder.soulButton
					.setOnClickListener(new SoulExchangeListener(re));
		}
		else {
			ViewUtils.setPlainHtmlText(
					holder.soulButton,
					"<font color='"
							+ GameContext.getInstance().getColorString(
									R.color.k7_color8)
							+ "'>" + "兑换:" + "需" + sir.getFourth()
							+ "</font>");
			ViewUtils.disable(holder.soulButton);
			holder.soulButton.setOnClickListener(null);
		}

		// A fifth value of 0 or less means the soul cannot be converted, so the description
		// replaces the convert button.
		if (sir.getFifth() > 0) {
			ViewUtils.hide(holder.convertDescView);
			ViewUtils.show(holder.convertButton);
			// With fifth equal to 3, holding 3 or more enables conversion, and holding 2 disables
			// it and clears its listener.
			if (re.getKind() >= sir.getFifth()) {
				ViewUtils.setPlainHtmlText(
						holder.convertButton,
						"<font color='"
								+ GameContext.getInstance().getColorString(
										R.color.k7_color1) + "'>"
								+ "转化:" + "需" + sir.getFifth()
								+ "</font>");
				ViewUtils.enable(holder.convertButton);
				// A new listener is made on each bind so it carries the current entry and record
				// into the confirmation and the task.
				holder.convertButton.setOnClickListener(new SoulConvertListener(
						re, sir));
			}
			else {
				ViewUtils.setPlainHtmlText(
						holder.convertButton,
						"<font color='"
								+ GameContext.getInstance().getColorString(
										R.color.k7_color8)
								+ "'>" + "转化:" + "需" + sir.getFifth()
								+ "</font>");
				ViewUtils.disable(holder.convertButton);
				holder.convertButton.setOnClickListener(null);
			}
		} else {
			ViewUtils.show(holder.convertDescView);
			ViewUtils.hide(holder.convertButton);
		}

		// The tag must hold this row's CityState before the shared listener can open the matching
		// hero dialog.
		holder.iconLayout.setTag(cs);

		holder.iconLayout.setOnClickListener(convertClickListener);

		return convertView;
	}
}
