/*
 * Holds the views of one recruit grid cell; RecruitAdapter keeps it as the cell's tag and BuyTask
 * reads it back to fill the revealed card.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SoldierGridHolder {
   TextView armCountText;
   ImageView armIcon;
   TextView armNameText;
   View frontView;
   TextView priceText;
   View reverseView;
}
