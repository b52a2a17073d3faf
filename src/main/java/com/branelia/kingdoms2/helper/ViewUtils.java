/*
 * Static helpers that build and fill Android views for the game's screens, from item rows and hero
 * or player cards to attribute lists, tab buttons, progress bars and layered drawables. Most text
 * setters clear a TextView and then pass the string to appendHtmlWithImages. That method parses
 * HTML and swaps #name# markers for inline drawables, so callers can mix colored text and icons in
 * one string. Every builder and binder reads layouts, colors, drawables and screen density from
 * the GameContext singleton. The attribute and hero binders also read the session and city values
 * held in GameState, which must be loaded before they run.
 */
package com.branelia.kingdoms2.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.IconViewRequest;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.TextEntry;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.dialog.MessageDialog;
import com.branelia.kingdoms2.ui.listeners.HeroClickListener;
import com.branelia.kingdoms2.frame.CastleProgressBar;
import com.branelia.kingdoms2.frame.ItemViewBinder;

import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
public final class ViewUtils {

	public static byte TYPE_ZERO = 0;
	public static byte TYPE_ONE = 1;
	public static byte TYPE_TWO = 2;
	public static byte TYPE_THREE = 3;

	// Inflates a common item row with 2dp top and 5dp side margins, starts an async icon load, and
	// fills the name and count. The subtitle string is not shown as text: when asked for and not
	// blank it becomes the font color of the name, and otherwise the color1 resource is used. A
	// non-blank detail is shown before the name, separated by two spaces.
	public static View createItemViewWithDetails(ItemView itemView,
			boolean containSubtitle, boolean containSubdetail) {
		String color = GameContext.getInstance().getColorString(R.color.k7_color1);
		View itemLine = GameContext.getInstance().inflate(R.layout.common_item_line);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (2 * GameContext.density);
		lp.leftMargin = (int) (5 * GameContext.density);
		lp.rightMargin = (int) (5 * GameContext.density);
		itemLine.setLayoutParams(lp);
		new FixedSizeIconLoader(itemView.getDescription(),
				itemLine.findViewById(R.id.itemIcon), GameContext.itemIconWidth,
				GameContext.itemIconHeight);

		TextView itemName = (TextView) itemLine.findViewById(R.id.itemName);
		// Holds a color value for the font tag below, not subtitle text.
		String subtitle;
		if (containSubtitle) {
			subtitle = itemView.getSubtitle();
			if (subtitle == null || subtitle.trim().length() == 0) {
				subtitle = color;
			} else {
				subtitle = itemView.getSubtitle();
			}
		} else {
			subtitle = color;
		}
		String detail = null;
		if (containSubdetail) {
			detail = itemView.getDetail();
		}
		if (detail != null && detail.trim().length() != 0) {
			detail = itemView.getDetail() + "  " + itemView.getName();
			ViewUtils.setPlainHtmlText(itemName, "<font color='" + subtitle
					+ "'>" + detail + "</font>");
		} else {
			ViewUtils.setPlainHtmlText(itemName, "<font color='" + subtitle
					+ "'>" + itemView.getName() + "</font>");
		}

		// A count of 3 renders as "×3". A negative count such as -1 skips the prefix and renders
		// as "-1".
		if (itemView.getRequiredCount() >= 0) {
			String detal = "×" + itemView.getRequiredCount();
			ViewUtils.setChildHtml(itemLine, R.id.itemCount, "<font color='"
					+ color + "'>" + detal + "</font>");
		} else {
			String detal = (itemView.getRequiredCount()) + "";
			ViewUtils.setChildHtml(itemLine, R.id.itemCount, "<font color='"
					+ color + "'>" + detal + "</font>");
		}
		return itemLine;
	}

	// Sets the text and moves the cursor past its last character, so typing continues at the end.
	// Nothing happens if either argument is null.
	public static void setTextWithCursorEnd(EditText editText, String text) {
		if (editText != null && text != null) {
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}

	// Leaves the parent with the given view as its only child. Clearing happens only when there
	// are children.
	public static void replaceChild(ViewGroup parent, View view) {
		if (parent != null) {
			if (parent.getChildCount() > 0) {
				parent.removeAllViews();
			}
		}
		parent.addView(view);
	}

	// Builds a common item row whose name and count are both wrapped in a font tag with the color6
	// resource. The icon loads asynchronously from the description.
	public static View createStyledItemView(String description, String text,
			String count) {
		View itemLine = GameContext.getInstance().inflate(R.layout.common_item_line);

		new FixedSizeIconLoader(description,
				itemLine.findViewById(R.id.itemIcon), GameContext.itemIconWidth,
				GameContext.itemIconHeight);
		String color = GameContext.getInstance().getColorString(R.color.k7_color6);

		setPlainHtmlText(itemLine.findViewById(R.id.itemName), "<font color='"
				+ color + "'>" + text + "</font>");

		color = GameContext.getInstance().getColorString(R.color.k7_color6);

		setPlainHtmlText(itemLine.findViewById(R.id.itemCount),
				"<font color='" + color + "'>" + count + "</font>");

		return itemLine;
	}

	// Same shape as createStyledItemView, but inflates the short row layout into the given parent
	// and uses the color8 resource.
	public static View inflateShortItemView(String description, String text,
			String count, ViewGroup parent) {
		View itemLine = GameContext.getInstance().inflate(R.layout.short_item_line, parent);
		new FixedSizeIconLoader(description,
				itemLine.findViewById(R.id.itemIcon), GameContext.itemIconWidth,
				GameContext.itemIconHeight);

		String color = GameContext.getInstance().getColorString(R.color.k7_color8);
		setPlainHtmlText(itemLine.findViewById(R.id.itemName), "<font color='"
				+ color + "'>" + text + "</font>");

		color = GameContext.getInstance().getColorString(R.color.k7_color8);
		setPlainHtmlText(itemLine.findViewById(R.id.itemCount),
				"<font color='" + color + "'>" + count + "</font>");

		return itemLine;
	}

	// Returns a WebView with JavaScript on, the app cache off, images loaded, pinch zoom with
	// built-in controls, and both scrollbars hidden.
	public static WebView createWebView(Context context) {
		WebView webView = new WebView(context);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		return webView;
	}

	// Returns the trimmed text of a child TextView. It returns an empty string when the parent is
	// null, the id is not found, or the view is not a TextView.
	public static String getChildText(View parent, int id) {
		String viewText = "";
		if (parent == null)
			return viewText;
		View chileView = parent.findViewById(id);
		if (chileView == null)
			return viewText;
		if (!(chileView instanceof TextView)) {
			return viewText;
		}
		viewText = ((TextView) chileView).getText().toString().trim();
		return viewText;
	}

	// Maps ASCII to its full-width Unicode form. A space (32) becomes the ideographic space
	// U+3000, and any other char below 127 is shifted by 65248, so 'A' (65) becomes 'Ａ' (65313).
	// Chars from 127 up are kept as they are. The input must not be null.
	public static final String toFullWidth(String halfWidthStr) {
		char[] c = halfWidthStr.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 32) {
				c[i] = (char) 12288;
			} else {
				if (c[i] < 127)
					c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	public static void show(View view) {
		if (view != null)
			view.setVisibility(View.VISIBLE);
	}

	// Sizes the view to its background's intrinsic size, shrunk to fit inside maxWidth by
	// maxHeight while keeping the aspect ratio. It creates wrap-content params when the view has
	// none.
	public static void fitBackgroundSize(View view, int maxWidth, int maxHeight) {
		if (view != null && view.getBackground() != null) {
			int w = view.getBackground().getIntrinsicWidth();
			int h = view.getBackground().getIntrinsicHeight();

			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			// Worked example with max 100x100. For a 200x100 background, wh = 200*100/100 = 200,
			// which is too wide, so the size becomes 100x50. For 100x200, wh = 50 fits, so the
			// size becomes 50x100. Integer division truncates.
			if (w > maxWidth || h > maxHeight) {
				int wh = w * maxHeight / h;
				if (wh > maxWidth) {
					h = h * maxWidth / w;
					w = maxWidth;
				} else {
					w = wh;
					h = maxHeight;
				}
				lp.width = w;
				lp.height = h;
			} else {
				lp.width = w;
				lp.height = h;
			}

			view.setLayoutParams(lp);
		}
	}

	// Looks up the child and delegates to setViewText, which silently skips a missing child or a
	// non-TextView.
	public static void setChildText(View parent, int id, Object o) {
		if (parent != null) {
			View chileView = parent.findViewById(id);
			setViewText(chileView, o);
		}
	}

	// Parses HTML and image markers into the child with default (bottom) image alignment and no
	// icon size box. The text is cleared first because the parser only appends.
	public static void setChildHtml(View parent, int id, String html) {
		if (parent != null) {
			View chileView = parent.findViewById(id);

			if (chileView != null && html != null) {
				TextView textView = (TextView) chileView;
				textView.setText("");
				appendHtmlWithImages(textView, html, false, 0, 0);
			}

		}
	}

	// A garrison hero always gets the fixed garrison drawable. Otherwise type codes 1 to 3 each
	// pick one drawable, and any other code leaves the background unchanged.
	public static void setHeroTypeIcon(View view, TextEntry heroType,
			boolean isHeroGarrison) {
		if (isHeroGarrison) {
			setBackground(view, R.drawable.guding);
			return;
		}
		if (heroType.getCode() == 1) {
			setBackground(view, R.drawable.hero_qbx);
		} else if (heroType.getCode() == 2) {
			setBackground(view, R.drawable.hero_gwx);
		} else if (heroType.getCode() == 3) {
			setBackground(view, R.drawable.hero_zdx);
		}
	}

	// Fills a hero card from the garrison. It shows the hero layout, loads the quality icon into
	// the rank view, binds the ranked item, and sets the type text with markers. It also sets the
	// name colored by quality and "Lv:" plus the level. The record is stored as the layout's tag
	// and a click opens the hero.
	public static void bindHeroView(View view, Garrison g, ArmyRecord record) {
		View heroLayout = view.findViewById(R.id.heroLayout);
		if (heroLayout != null) {
			heroLayout.setVisibility(View.VISIBLE);
		}
		new IconViewRequest(g.getQuality().getIcon(), view.findViewById(R.id.rank));
		ItemViewBinder.bindRankedItem(view, g.getBattleInfo(), g.getQuality(), g.getStar());
		String heroType = g.getTypeName();
		if (view != null) {
			View child = view.findViewById(R.id.heroTypeName);
			if (child != null && heroType != null) {
				TextView textView = (TextView) child;
				textView.setText("");
				appendHtmlWithImages(textView, heroType, false, 0, 0);
			}
		}
		String heroName = g.getBattleInfo().getTitle();
		String color = g.getQuality().getColor();

		String name = "<font color='" + color + "'>" + heroName + "</font>";

		setPlainHtmlText(view.findViewById(R.id.heroName), name);
		String level = "Lv:" + g.getLevel();
		setViewText(view.findViewById(R.id.heroLv), level);
		heroLayout.setTag(record);
		heroLayout.setOnClickListener(new HeroClickListener(g));
		// Master name is blank without a record. It shows a fixed label when the record's kind id
		// equals the session user id, and the record's label otherwise.
		if (record == null) {
			setChildHtml(view, R.id.masterName, "");
		} else if (GameState.session.getUserId() == record.getKindId()) {
			setChildHtml(view, R.id.masterName, "我自己");
		} else {
			setChildHtml(view, R.id.masterName, record.getLabel());
		}
		setChildHtml(view, R.id.troopType, "主战部队");
	}

	// Sets text only on TextViews. A String is set as is, and any other object through toString(),
	// so an Integer shows as its decimal digits. Null arguments are ignored.
	public static void setViewText(View view, Object o) {
		if ((view != null) && (o != null)) {
			if (view instanceof TextView) {
				TextView textView = (TextView) view;
				if ((textView != null) && (o != null)) {
					if (o instanceof String) {
						textView.setText((String) o);
					} else {
						textView.setText(o.toString());
					}
				}
			}
		}
	}

	// The only caller that passes a size box. Resizable icons are fitted into 20x20 and then
	// scaled by density, and are aligned to the text baseline.
	public static void setHtmlText(View view, String html) {
		if (view != null && html != null) {
			TextView textView = (TextView) view;
			textView.setText("");
			appendHtmlWithImages(textView, html, true, 20, 20);
		}
	}

	// Fills up to four rows named attr1 to attr4, looked up by resource name. Each IntPair3 gives
	// an attribute code (first) and an amount (second). Rows beyond the list size are left as they
	// are, not hidden. With showMaterial, seven material counts are shown, each behind its image
	// marker.
	public static void bindAttributeRows(View view,
			List<IntPair3> attrs,
			boolean showMaterial, LevelCache2 kind) {
		if (view != null && attrs != null && kind != null) {

			// The loop is capped at four, so list entries past the fourth are ignored.
			for (int i = 0; i < 4; i++) {
				if (i < attrs.size()) {
					View attr = view.findViewById(GameContext.getInstance().getIdentifier(
							"attr" + (i + 1), "id"));

					if (attr != null) {
						show(attr);
						IntPair3 pr = attrs.get(i);
						if (attr != null && pr != null) {
							// Each code picks an icon, a fixed label and a value format. Codes 1
							// and 6 use the ten-thousands number format. A code outside 1 to 8
							// leaves the shown row with whatever its layout holds.
							switch (pr.getFirst()) {
							case 1:
								setBackground(attr
										.findViewById(R.id.icon),
										R.drawable.money);
								setViewText(attr.findViewById(R.id.name),
										"金币");
								setViewText(attr.findViewById(R.id.value),
										NumberFormats.formatTenThousands(pr.getSecond()));
								break;
							case 2:
								setBackground(attr
										.findViewById(R.id.icon),
										R.drawable.rmb);
								setViewText(attr.findViewById(R.id.name),
										"元宝");
								setViewText(attr.findViewById(R.id.value),
										pr.getSecond());
								break;
							case 3:
								setBackground(attr
										.findViewById(R.id.icon),
										R.drawable.fief_food);
								setViewText(attr.findViewById(R.id.name),
										"粮草");
								setViewText(attr.findViewById(R.id.value),
										pr.getSecond());
								break;
							case 4:
								setBackground(attr
										.findViewById(R.id.icon),
										R.drawable.arm);
								setViewText(attr.findViewById(R.id.name),
										"兵力");
								// The amount is capped at the city's army total and shown as
								// amount/total. For example, 120 against a total of 100 shows
								// "100/100".
								int army = GameState.cityInfo.getArmTotal();
								int anum = pr.getSecond();
								if (anum > army)
									anum = army;
								setViewText(attr.findViewById(R.id.value),
										anum + "/" + army);
								break;
							case 5:
								setBackground(attr
										.findViewById(R.id.icon),
										R.drawable.ren);
								setViewText(attr.findViewById(R.id.name),
										"人口");
								// Same cap as code 4, but against the city's max durability.
								int pop = GameState.cityInfo.getMaxDurability();
								int pnum = pr.getSecond();
								if (pnum > pop)
									pnum = pop;
								setViewText(attr.findViewById(R.id.value),
										pnum + "/" + pop);
								break;
							case 6:
								setBackground(
										attr.findViewById(R.id.icon),
										R.drawable.exploit);
								setViewText(attr.findViewById(R.id.name),
										"功勋");
								setViewText(attr.findViewById(R.id.value),
										NumberFormats.formatTenThousands(pr.getSecond()));
								break;
							case 7:
								setBackground(attr
										.findViewById(R.id.icon),
										R.drawable.mu);
								setViewText(attr.findViewById(R.id.name),
										"木材");
								setViewText(attr.findViewById(R.id.value),
										pr.getSecond());
								break;
							case 8:
								setBackground(attr
										.findViewById(R.id.icon),
										R.drawable.hero_limit);
								setViewText(attr.findViewById(R.id.name),
										"将领");
								// Capped against the session's hero capacity. pop keeps the
								// capacity while pnum is reused for the amount.
								pnum = GameState.session.getHeroCapacity();
								pop = pnum;
								pnum = pr.getSecond();
								if (pnum > pop)
									pnum = pop;
								setViewText(attr.findViewById(R.id.value),
										pnum + "/" + pop);
								break;
							}
						}

					}
				}
			}

			if (showMaterial) {
				View materialGroup = view.findViewById(R.id.materialGroup);
				if (materialGroup != null) {
					show(materialGroup);

					// Each string starts with a #name# marker, so setChildTextWithImages turns the
					// prefix into an icon placed before the formatted count.
					setChildTextWithImages(materialGroup,
							R.id.material0,
							"#m_xue#"
									+ NumberFormats.formatTenThousands(kind
											.getMaterial0()));
					setChildTextWithImages(materialGroup,
							R.id.material1,
							"#m_hun#"
									+ NumberFormats.formatTenThousands(kind
											.getMaterial1()));
					setChildTextWithImages(materialGroup,
							R.id.material2,
							"#m_feng#"
									+ NumberFormats.formatTenThousands(kind
											.getMaterial2()));
					setChildTextWithImages(materialGroup,
							R.id.material3,
							"#m_guang#"
									+ NumberFormats.formatTenThousands(kind
											.getMaterial3()));
					setChildTextWithImages(materialGroup,
							R.id.material4,
							"#m_sha#"
									+ NumberFormats.formatTenThousands(kind
											.getMaterial4()));
					setChildTextWithImages(materialGroup,
							R.id.material5,
							"#m_lei#"
									+ NumberFormats.formatTenThousands(kind
											.getMaterial5()));
					setChildTextWithImages(materialGroup,
							R.id.material6,
							"#m_shui#"
									+ NumberFormats.formatTenThousands(kind
											.getMaterial6()));
				}
			}

		}
	}

	// Removes all children only when there are some. A null container is ignored.
	public static void clearChildren(ViewGroup container) {
		if (container != null && container.getChildCount() > 0) {
			container.removeAllViews();
		}
	}

	// Shows the first starCount of six star views and hides the rest with GONE. For example, 3
	// shows stars 1 to 3 and hides 4 to 6. Zero or less hides all six, and 6 or more shows all
	// six. Missing star ids are skipped.
	public static void setStarCount(ViewGroup container, int starCount) {
		final int[] starViewIds = new int[] { R.id.star1,
				R.id.star2, R.id.star3, R.id.star4,
				R.id.star5, R.id.star6 };

		for (int i = 0; i < starViewIds.length; i++) {
			if (i < starCount) {
				View view = container.findViewById(starViewIds[i]);
				if (view != null)
					view.setVisibility(View.VISIBLE);
			} else {
				View view = container.findViewById(starViewIds[i]);
				if (view != null)
					view.setVisibility(View.GONE);
			}
		}
	}

	// Compares by identity, not equals(), and returns -1 when the view is not in the array.
	public static int indexOfView(View[] views, View view) {
		for (int i = 0; i < views.length; i++) {
			if (views[i] == view) {
				return i;
			}
		}
		return -1;
	}

	// Even indices go to the left group and odd ones to the right, giving two interleaved columns.
	public static void addAlternating(ViewGroup left, ViewGroup right,
			int index, View view) {
		if (index % 2 == 0) {
			left.addView(view);
		} else {
			right.addView(view);
		}
	}

	// Adds an ImageView whose icon loads asynchronously at 20dp by 20dp, for example 40x40 pixels
	// at density 2.
	public static void addImageView(ViewGroup parent, String iconUrl) {
		ImageView iv = new ImageView(GameContext.getContext());
		new FixedSizeIconLoader(iconUrl, iv, 20 * GameContext.density,
				20 * GameContext.density);
		parent.addView(iv);
	}

	// The first argument names the foreground drawable and the second the background. The
	// foreground is centered by insetting it half the size difference on every side. For a 40x40
	// background and a 20x20 foreground, all four insets are 10.
	public static Drawable overlayResourceDrawables(String id, String bg) {
		Drawable[] drawables = new Drawable[] {
				GameContext.getInstance().getDrawable(bg),
				GameContext.getInstance().getDrawable(id) };
		int bgWidth = drawables[0].getIntrinsicWidth();
		int bgHeight = drawables[0].getIntrinsicHeight();
		int fgWidth = drawables[1].getIntrinsicWidth();
		int fgHeight = drawables[1].getIntrinsicHeight();

		LayerDrawable layerDrawable = new LayerDrawable(drawables);
		layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		layerDrawable.setLayerInset(1, (bgWidth - fgWidth) >> 1,
				(bgHeight - fgHeight) >> 1, (bgWidth - fgWidth) >> 1,
				(bgHeight - fgHeight) >> 1);
		return layerDrawable;
	}

	// Pins the foreground to the top-right corner of the background. For a 40x40 background and a
	// 16x16 foreground, the insets are left 24, top 0, right 0, bottom 24.
	public static Drawable overlayDrawables(Drawable fg, Drawable bg) {
		Drawable[] drawables = new Drawable[] { bg, fg };
		int bgWidth = drawables[0].getIntrinsicWidth();
		int bgHeight = drawables[0].getIntrinsicHeight();
		int fgWidth = drawables[1].getIntrinsicWidth();
		int fgHeight = drawables[1].getIntrinsicHeight();
		LayerDrawable layerDrawable = new LayerDrawable(drawables);
		layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		layerDrawable.setLayerInset(1, bgWidth - fgWidth, 0, 0, bgHeight
				- fgHeight);

		return layerDrawable;
	}

	// Passing null for X and REPEAT for Y tiles the separator bitmap only vertically.
	public static void setSeparatorImage(ImageView imageView) {
		Bitmap bitmap = GameContext.getInstance().getBitmap(R.drawable.war_info_separator);
		BitmapDrawable bd = new BitmapDrawable(GameContext.getInstance().getResources(),
				bitmap);
		bd.setTileModeXY(null, Shader.TileMode.REPEAT);
		bd.setDither(true);
		imageView.setImageDrawable(bd);
	}

	// Fake bold draws thicker glyphs through the TextView's own Paint, so it lasts until the paint
	// flag is cleared.
	public static void setBoldText(TextView textView) {
		if (textView != null && textView.getPaint() != null) {
			textView.getPaint().setFakeBoldText(true);
		}
	}

	// Replaces #name# markers with image spans; #!name# keeps the image's own size
	private static void appendHtmlWithImages(TextView textView, String html,
			boolean alignBaseline, int maxIconWidth, int maxIconHeight) {
		// Walks the string left to right. Text before each marker collects in tmpBuilder, and
		// builder holds what is left to scan.
		if (textView == null || html == null)
			return;
		StringBuilder builder = new StringBuilder(html);
		StringBuilder tmpBuilder = new StringBuilder();
		while (true) {
			int beginIndex = builder.indexOf("#");
			// A '#' right after "color='" starts a hex color in a font tag, not a marker. It is
			// copied through to tmpBuilder, including the '#', so the next search starts after it.
			if (beginIndex > 7
					&& "color='".equals(builder.substring(beginIndex - 7,
							beginIndex))) {
				tmpBuilder.append(builder.substring(0, beginIndex + 1));
				builder.delete(0, beginIndex + 1);
				continue;
			}
			int endIndex = beginIndex == -1 ? -1 : builder.indexOf("#",
					beginIndex + 1);
			// With no more marker pairs, everything pending is parsed as one HTML fragment and
			// appended, which ends the loop. An unpaired '#' stays as literal text.
			if (beginIndex == -1 || endIndex == -1) {
				textView.append(Html.fromHtml(tmpBuilder
						.append(builder.toString()).toString()));
				break;
			}

			tmpBuilder.append(builder.substring(0, beginIndex));
			String part = builder.substring(beginIndex + 1, endIndex);
			boolean isResizable = true;
			// A leading '!' keeps the icon at its intrinsic size and is removed before the
			// drawable lookup. The span text is therefore "#name#".
			if (part.length() > 0 && part.charAt(0) == '!') {
				isResizable = false;
				part = part.substring(1, part.length());
			}
			String spanText = "#" + part + "#";
			Drawable iconDrawable = GameContext.getInstance().getDrawable(part);
			// When no drawable has this name, the marker is dropped without a trace. The text
			// before it stays pending and joins the next fragment.
			if (iconDrawable != null) {
				int iw, ih;
				iw = iconDrawable.getIntrinsicWidth();
				ih = iconDrawable.getIntrinsicHeight();
				if (isResizable) {

					if (maxIconWidth > 0 && maxIconHeight > 0) {
						// the limits are narrowed to the icon's aspect ratio and then used as its size
						if (iw > maxIconWidth || ih > maxIconHeight) {
							int wh = iw * maxIconHeight / ih;
							if (wh > maxIconWidth) {
								maxIconHeight = ih * maxIconWidth / iw;
							} else {
								maxIconWidth = wh;
							}
						}
						iw = (int) (maxIconWidth * GameContext.density);
						ih = (int) (maxIconHeight * GameContext.density);
					} else {
						// Without a size box, only icons wider than 60dp are scaled, down to 40dp
						// wide with the height in proportion. At density 2, a 150x90 icon exceeds
						// 120 and becomes 80x48.
						if (iw > 60 * GameContext.density) {
							ih = (int) (ih * (40 * GameContext.density) / iw);
							iw = (int) (40 * GameContext.density);
						}
					}
				}
				iconDrawable.setBounds(0, 0, iw, ih);
				ImageSpan span;
				// Without the baseline flag, ImageSpan uses its default bottom alignment.
				if (alignBaseline) {
					span = new ImageSpan(iconDrawable,
							ImageSpan.ALIGN_BASELINE);
				} else {
					span = new ImageSpan(iconDrawable);
				}
				SpannableString spannableString = new SpannableString(spanText);
				spannableString.setSpan(span, 0, spanText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Pending HTML is parsed on its own before the icon is appended. A tag opened
				// before a marker therefore does not style text after it, because each fragment
				// goes through Html.fromHtml separately.
				textView.append(Html.fromHtml(tmpBuilder.toString()));
				textView.append(spannableString);
				tmpBuilder.delete(0, tmpBuilder.length());
			}
			builder.delete(0, endIndex + 1);
		}

	}

	// Fills a player card: the avatar icon loads asynchronously, the label and kind id become name
	// and user ID, getTime selects an entry from the gender name table, and the date value and
	// date text fill age and birthday.
	public static void bindPlayerView(ArmyRecord player, View view) {
		new AvatarIconLoader(player, (View) view
				.findViewById(R.id.icon), GameContext.avatarIconWidth,
				GameContext.avatarIconHeight);
		String playerName = player.getLabel();
		setViewText(view.findViewById(R.id.name), playerName);
		Integer playerId = player.getKindId();
		setViewText(view.findViewById(R.id.userID), playerId);

		String gender = GameContext.lookupText(player.getTime(),
				GameContext.genderNames);
		setViewText(view.findViewById(R.id.gender), gender);
		Integer age = player.getDateValue();
		setViewText(view.findViewById(R.id.age), age);
		String birthday = player.getDateText();
		setViewText(view.findViewById(R.id.birthday), birthday);
	}

	// Binds the player part from the snapshot, then the signature. For each of the three state
	// rows, blank or null text shows the cha drawable and any other text shows gou.
	public static void bindProfileView(LevelCache2 kind, View view) {
		bindPlayerView(kind.toSnapshot(), view);

		String signature = kind.getSignature();
		setViewText(view.findViewById(R.id.sign), signature);

		String detail = kind.getDescription();
		if (detail == null || detail.trim().length() == 0) {
			setChildBackground(view.findViewById(R.id.emailLayout), R.id.state, R.drawable.cha);
		} else {
			setChildBackground(view.findViewById(R.id.emailLayout), R.id.state, R.drawable.gou);
		}

		String phone = kind.getName();
		if (phone == null || phone.trim().length() == 0) {
			setChildBackground(view.findViewById(R.id.phoneLayout), R.id.state, R.drawable.cha);
		} else {
			setChildBackground(view.findViewById(R.id.phoneLayout), R.id.state, R.drawable.gou);
		}

		String icard = kind.getSoundName();
		if (icard == null || icard.trim().length() == 0) {
			setChildBackground(view.findViewById(R.id.idCardLayout), R.id.state, R.drawable.cha);
		} else {
			setChildBackground(view.findViewById(R.id.idCardLayout), R.id.state, R.drawable.gou);
		}
	}

	// Sizes the bar to the screen width minus 182dp, applies the castle style, and writes
	// value/max with a truncated percent. For example, 37 of 120 gives 30.83, shown as
	// "37/120(30%)".
	public static void drawProgressBar(CastleProgressBar castleProgressBar,
			int value, int max) {

		castleProgressBar
				.setBarWidth((int) (GameContext.screenWidth - 182 * GameContext.density));
		castleProgressBar.applyCastleStyle();
		castleProgressBar.updateProgress(value, 0, max);
		castleProgressBar.setDescription(value + "/" + max + "("
				+ (int) (value * 1.0f / max * 100) + "%)");
	}

	// Adds a 20dp skill icon for each learned entry only, in list order. A null or empty list adds
	// nothing.
	public static void addItemIcons(List<Building2> bas,
			ViewGroup m_impressionItems) {
		if (bas == null || bas.size() == 0)
			return;
		for (Building2 ba : bas) {
			if (ba.isLearned())
				addImageView(m_impressionItems, ba.getSkill().getIconName());
		}
	}

	// The arrays are parallel, one entry per button. bgIds[1] is the selected background and
	// bgIds[0] the normal one. Each padding array holds left, top, right and bottom. The image is
	// reset first, so the filter is applied to or cleared from the drawable just set.
	public static void highlightButtons(ImageButton[] tabButtons,
			int[] resImageIds, int[] bgIds, int index,
			int[] selectedButtonPadding, int[] defaultButtonPadding) {
		ColorMatrixColorFilter filter = ImageUtil.warmFilter;
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i].setImageResource(resImageIds[i]);
			if (i == index) {
				tabButtons[i].setBackgroundResource(bgIds[1]);
				tabButtons[i].getDrawable().setColorFilter(filter);
				tabButtons[i].setPadding(selectedButtonPadding[0],
						selectedButtonPadding[1], selectedButtonPadding[2],
						selectedButtonPadding[3]);
			} else {
				tabButtons[i].setBackgroundResource(bgIds[0]);
				tabButtons[i].getDrawable().clearColorFilter();
				tabButtons[i].setPadding(defaultButtonPadding[0],
						defaultButtonPadding[1], defaultButtonPadding[2],
						defaultButtonPadding[3]);
			}

			tabButtons[i].invalidate();
		}
	}

	// Builds a common item row with the same margins as createItemViewWithDetails, but with plain
	// white name and count text at 8 times density, and no HTML.
	public static View createWhiteItemView(ItemView itemView) {
		View itemLine = GameContext.getInstance().inflate(R.layout.common_item_line);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (2 * GameContext.density);
		lp.leftMargin = (int) (5 * GameContext.density);
		lp.rightMargin = (int) (5 * GameContext.density);
		itemLine.setLayoutParams(lp);
		new FixedSizeIconLoader(itemView.getDescription(),
				itemLine.findViewById(R.id.itemIcon), GameContext.itemIconWidth,
				GameContext.itemIconHeight);

		TextView name = (TextView) itemLine.findViewById(R.id.itemName);
		setViewText(name, itemView.getName());
		name.setTextColor(Color.WHITE);
		name.setTextSize(8 * GameContext.density);
		TextView itemCount = (TextView) itemLine.findViewById(R.id.itemCount);
		// A count of 3 shows as "×3". A negative count is passed as an Integer, and setViewText
		// shows its digits, such as "-2".
		if (itemView.getRequiredCount() >= 0) {
			String des = "×" + itemView.getRequiredCount();
			ViewUtils.setChildText(itemLine, R.id.itemCount, des);
		} else {
			Integer text = itemView.getRequiredCount();
			ViewUtils.setChildText(itemLine, R.id.itemCount, text);
		}
		itemCount.setTextColor(Color.WHITE);
		itemCount.setTextSize(8 * GameContext.density);
		return itemLine;
	}

	// Builds the plain item row layout with an async icon, and sets the name and count as given,
	// without HTML.
	public static View createItemLineView(String description,
			String name, String count) {
		View itemLine = GameContext.getInstance().inflate(R.layout.item_line);
		new FixedSizeIconLoader(description,
				itemLine.findViewById(R.id.itemIcon), GameContext.itemIconWidth,
				GameContext.itemIconHeight);
		ViewUtils.setChildText(itemLine, R.id.itemName, name);
		ViewUtils.setChildText(itemLine, R.id.itemCount, count);
		return itemLine;
	}

	// Like createWhiteItemView, but keeps the layout's default text colors and sizes and adds no
	// margins.
	public static View createItemView(ItemView itemView) {
		View itemLine = GameContext.getInstance().inflate(R.layout.common_item_line);
		new FixedSizeIconLoader(itemView.getDescription(),
				itemLine.findViewById(R.id.itemIcon), GameContext.itemIconWidth,
				GameContext.itemIconHeight);
		String name = itemView.getName();
		setViewText(itemLine.findViewById(R.id.itemName), name);
		if (itemView.getRequiredCount() >= 0) {
			String des = "×" + itemView.getRequiredCount();
			setViewText(itemLine.findViewById(R.id.itemCount), des);
		} else {
			Integer text = itemView.getRequiredCount();
			setViewText(itemLine.findViewById(R.id.itemCount), text);
		}

		return itemLine;
	}

	public static void hide(View view) {
		if (view != null)
			view.setVisibility(View.GONE);
	}

	// Needs a non-null parent. A missing child is skipped.
	public static void showChild(View parent, int id) {
		View chileView = parent.findViewById(id);
		if (chileView != null)
			chileView.setVisibility(View.VISIBLE);
	}

	// Finds the child and hands it to setBackground, so any object type setBackground accepts
	// works here.
	public static void setChildBackground(View parent, int id, Object o) {
		if (parent != null) {
			View chileView = parent.findViewById(id);
			setBackground(chileView, o);
		}
	}

	public static void setChildTextWithImages(View parent, int id, String text) {
		if (parent != null) {
			View chileView = parent.findViewById(id);

			if (chileView != null && text != null) {
				TextView textView = (TextView) chileView;
				textView.setText("");
				appendHtmlWithImages(textView, text, true, 0, 0);
			}

		}
	}

	// Accepts a drawable resource id, a drawable name, a Drawable or a Bitmap. An id of 0 and any
	// other type are ignored, leaving the background unchanged.
	public static void setBackground(View view, Object o) {
		if (view != null && o != null) {
			if ((o instanceof Integer) && ((Integer) o != 0)) {
				view.setBackgroundDrawable(GameContext.getInstance()
						.getDrawable(((Integer) o).intValue()));
			}
			if ((o instanceof String)) {
				view.setBackgroundDrawable(GameContext.getInstance().getDrawable(
						(String) o));
			}
			if ((o instanceof Drawable)) {
				view.setBackgroundDrawable(((Drawable) o));
			}
			if (o instanceof Bitmap) {
				view.setBackgroundDrawable(new BitmapDrawable(GameContext.getInstance()
						.getResources(), (Bitmap) o));
			}
		}
	}

	// Clears the text and parses the HTML and markers with baseline alignment. Resizable icons use
	// the 60dp/40dp width rule.
	public static void setTextWithImages(View view, String text) {
		if (view != null && text != null) {
			TextView textView = (TextView) view;
			textView.setText("");
			appendHtmlWithImages(textView, text, true, 0, 0);
		}
	}

	// setFlags replaces all paint flags with the underline flag instead of adding it, so any other
	// flags on the paint are dropped.
	public static void setUnderline(TextView textView) {
		if (textView != null && textView.getPaint() != null) {
			textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
	}

	// Shows a confirmation dialog with an extra button (id 1) that leads to recharging. The
	// confirm action is handled by RechargeListener.
	public static void showRechargeDialog(String title, String content) {
		MessageDialog dialog = new MessageDialog(title);
		dialog.addButton(1, "去充值", null);
		dialog.showConfirm(content, new RechargeListener());
	}

	public static void makeInvisible(View view) {
		if (view != null)
			view.setVisibility(View.INVISIBLE);
	}

	// Uses GONE, so the child also gives up its layout space. The parent must not be null.
	public static void hideChild(View parent, int id) {
		View chileView = parent.findViewById(id);
		if (chileView != null)
			chileView.setVisibility(View.GONE);
	}

	// Parses the object's toString() as HTML with markers, using bottom alignment, then bolds the
	// text. Views that are not TextViews are ignored.
	public static void setBoldObjectText(View view, Object text) {
		if (view != null && text != null) {
			if (view instanceof TextView) {
				setPlainHtmlText(view, text.toString());
				((TextView) view).getPaint().setFakeBoldText(true);
			}
		}
	}

	public static void setPlainHtmlText(View view, String html) {
		if (view != null && html != null) {
			TextView textView = (TextView) view;
			textView.setText("");
			appendHtmlWithImages(textView, html, false, 0, 0);
		}
	}

	public static void makeChildInvisible(View parent, int id) {
		View chileView = parent.findViewById(id);
		if (chileView != null)
			chileView.setVisibility(View.INVISIBLE);
	}

	// Bolding happens even when the text is null, as long as the view is a TextView.
	public static void setBoldTextWithImages(View view, String text) {
		if (view != null && text != null) {
			TextView textView = (TextView) view;
			textView.setText("");
			appendHtmlWithImages(textView, text, true, 0, 0);
		}
		if (view instanceof TextView)
			((TextView) view).getPaint().setFakeBoldText(true);
	}

	public static boolean isInvisible(View view) {
		return view.getVisibility() == View.INVISIBLE;
	}

	// Needs FrameLayout params on the view. The right margin is set to zero so that a margin from
	// setBottomRightMargin does not linger.
	public static void setBottomLeftMargin(View view, int margin) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
				.getLayoutParams();
		lp.leftMargin = margin;
		lp.rightMargin = 0;
		lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
		view.setLayoutParams(lp);
	}

	public static boolean isVisible(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	// Grays the view through ImageUtil and blocks input. enable undoes both steps.
	public static void disable(View view) {
		ImageUtil.applyGrayFilter(view);
		view.setEnabled(false);
	}

	public static void setBottomRightMargin(View view, int margin) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
				.getLayoutParams();
		lp.leftMargin = 0;
		lp.rightMargin = margin;
		lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		view.setLayoutParams(lp);
	}

	public static void enable(View view) {
		ImageUtil.clearColorFilter(view);
		view.setEnabled(true);
	}

	// A null view counts as gone. isVisible and isInvisible, by contrast, need a non-null view.
	public static boolean isGone(View view) {
		return view == null || view.getVisibility() == View.GONE;
	}

	// Only VISIBLE turns into GONE. Both GONE and INVISIBLE turn into VISIBLE.
	public static void toggleVisibility(View view) {
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}

	}

	// Changes the existing params in place. A view without params is left as it is.
	public static void fillWidth(View view) {
		if (view != null && view.getLayoutParams() != null) {
			view.getLayoutParams().width = LayoutParams.FILL_PARENT;
			view.invalidate();
		}
	}
}
