/*
 * Shows a place description for a packed grid coordinate in a View, using CacheManager.configCache
 * for lookups. The coordinate long holds the row in its high 32 bits and the column in its low 32
 * bits. Construction tags the view with a request time, then either shows a cached address at once
 * or shows a loading text and hands itself to AddressLookupTask. lookupInBackground and
 * showAddress are the entry points for that task. When an address lacks an area, nearby grid
 * points are tried, and applyAddress writes text only while the view's tag is still this loader's.
 */
package com.branelia.kingdoms2.background;

import android.location.Address;
import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * 查询座标的地址，地址不完整时参考周围的座标
 */
public final class AddressLoader
{
    View view;
    private long coordinates;

    private String prefix = "";
    private String suffix = "";
    /**
     * Format code passed to formatAddress: 0 gives the full description, 1 the area and city, and
     * 2 the place name.
     */
    private byte mode = 0;
    /**
     * A value of 0 enables the neighbour search in lookupAddress, and both constructors set it to
     * 0.
     */
    private byte fallback = 1;

    /**
     * Stored as the view tag; a later loader on the same view overwrites the tag, so results from
     * this loader are then dropped.
     */
    private long requestTime;

    // 默认 format 0 lv 1
    public AddressLoader(View view, Long coordinates, byte mode)
    {
        this.mode = mode;
        this.fallback = 0;
        init(view, coordinates);
    }

    public AddressLoader(View view, Long coordinates, String prefix,
            String suffix)
    {
        // This constructor always uses the place-name format, wrapped in the given prefix and
        // suffix.
        this.mode = 2;
        this.prefix = prefix;
        this.suffix = suffix;
        this.fallback = 0;
        init(view, coordinates);
    }

    // 供后台查询任务调用
    static Address lookupInBackground(AddressLoader loader)
    {
        return loader.lookupAddress(false);
    }

    // 地址解释
    private Address lookupAddress(boolean cache)
    {
        // init passes true to read only what is already cached, while lookupInBackground passes
        // false to use loadAddress.
        Address ret = cache ? CacheManager.configCache.getCachedAddress(coordinates)
                : CacheManager.configCache.loadAddress(coordinates);
        if (0 == fallback)
        {
            // 有省份或城市
            boolean match = true;
            // An address counts as usable when it has a non-blank admin area or, failing that, a
            // non-blank locality.
            if (null == ret)
            {
                match = false;
            }
            else
            {
                String adminArea = ret.getAdminArea();
                if (null == adminArea || 0 == adminArea.trim().length())
                {
                    String locality = ret.getLocality();
                    if (null == locality || 0 == locality.trim().length())
                    {
                        match = false;
                    }
                }
            }
            if (match)
            {
                // Null names compare as empty strings; a usable address whose sub-locality differs
                // from its feature name is returned at once, and any other result goes on to the
                // neighbour search.
                String subLocality = null == ret.getSubLocality() ? ""
                        : ret.getSubLocality();
                String featureName = null == ret.getFeatureName() ? ""
                        : ret.getFeatureName();
                if (!subLocality.equals(featureName))
                {
                    return ret;
                }
            }

            // The scan starts half a grid up and left and steps by half a grid; with GRID_SIZE 10
            // it visits rows r-5 and r and columns c-5 and c, so three neighbours besides the
            // point itself, while with 5 the half is 2 and rows r-2, r and r+2 are visited.
            int halfGrid = GameContext.GRID_SIZE / 2;
            int row = (int)(coordinates >> 32) - halfGrid;
            int col = (int)(coordinates & 0xFFFFFFFF) - halfGrid;
            search:
            for (int i = row; i < row + GameContext.GRID_SIZE; i += halfGrid)
            {
                for (int j = col; j < col + GameContext.GRID_SIZE; j += halfGrid)
                {
                    // The column is masked to its low 32 bits, so a negative j cannot
                    // overwrite the row bits.
                    long nextLoc = ((long)i << 32) | (j & 0xFFFFFFFFL);
                    if (nextLoc == coordinates)
                    {
                        continue;
                    }

                    Address next = cache ? CacheManager.configCache
                            .getCachedAddress(nextLoc) : CacheManager.configCache
                            .loadAddress(nextLoc);
                    boolean nextMatch = true;
                    if (null == next)
                    {
                        nextMatch = false;
                    }
                    else
                    {
                        String adminArea = next.getAdminArea();
                        if (null == adminArea
                                || 0 == adminArea.trim().length())
                        {
                            String locality = next.getLocality();
                            if (null == locality
                                    || 0 == locality.trim().length())
                            {
                                nextMatch = false;
                            }
                        }
                    }

                    // Each usable neighbour replaces ret, so the last usable one scanned is kept
                    // unless the scan stops first.
                    if (nextMatch)
                    {
                        ret = next;
                    }

                    if (null != next)
                    {
                        String nextSubLocality = null == next.getSubLocality() ? ""
                                : next.getSubLocality();
                        String nextFeatureName = null == next.getFeatureName() ? ""
                                : next.getFeatureName();
                        // The scan stops at the first non-null neighbour whose sub-locality
                        // differs from its feature name, even if that neighbour was not usable and
                        // so did not replace ret.
                        if (!nextSubLocality.equals(nextFeatureName))
                        {
                            // Break leaves both loops, so no later row is scanned.
                            break search;
                        }
                    }
                }
            }
        }

        // The result can still be null when neither the point nor any neighbour returned an
        // address.
        return ret;
    }

    // -------------------------------------------------------------------
    private void init(View view, Long coordinates)
    {
        this.view = view;
        this.coordinates = coordinates;

        requestTime = System.currentTimeMillis();
        this.view.setTag(requestTime);
        // A zero coordinate means no location, so the set text is shown and no lookup runs.
        if (0 == coordinates)
        {
            ViewUtils.setViewText(this.view,
                    (Object)GameContext.getInstance().getString(R.string.AddrLoader_set));
        }
        else
        {
            // A cached hit is shown synchronously; only a miss starts the background task.
            Address address = lookupAddress(true);
            if (null != address)
            {
                applyAddress(address, this.view);

            }
            else
            {
                ViewUtils.setViewText(this.view, (Object)GameContext.getInstance()
                        .getString(R.string.loading));
                // 后台查询任务
                new AddressLookupTask(this).start();
            }
        }
    }

    /**
     * Takes the admin area with the escaped suffix removed and returns an empty string when it
     * equals the locality, so callers that append the locality do not repeat a name. For example,
     * admin area X with locality X gives "", and format 1 then shows X rather than XX.
     */
    private static String getAreaName(Address address)
    {
        String ret = address.getAdminArea() == null ? ""
                : address.getAdminArea();
        if (ret.endsWith("\u7279\u522b\u884c\u653f\u533a"))
        {
            ret = ret.replace("\u7279\u522b\u884c\u653f\u533a", "");
        }
        String area = address.getLocality() == null ? ""
                : address.getLocality();
        if (area.endsWith("\u7279\u522b\u884c\u653f\u533a"))
        {
            area = area.replace("\u7279\u522b\u884c\u653f\u533a", "");
        }

        if (ret.equals(area))
        {
            ret = "";
        }
        return ret;
    }

    // ----------------------------
    public static String formatAddress(Address address, byte format)
    {
        String loc = "";
        // A null address gives the set text for every format except 1, which gives an empty
        // string.
        if (null == address)
        {
            if (1 != format)
            {
                loc = GameContext.getInstance().getString(R.string.AddrLoader_set);
            }
        }
        else
        {
            switch (format)
            {
                case 0:
                {
                    String locality = address.getLocality() == null ? ""
                            : address.getLocality();
                    if (locality.endsWith("\u7279\u522b\u884c\u653f\u533a"))
                    {
                        locality = locality.replace("\u7279\u522b\u884c\u653f\u533a", "");
                    }
                    String desc = getAreaName(address)
                            + locality
                            + address.getFeatureName();
                    if (0 == "desc".trim().length())
                    {
                        desc = GameContext.getInstance()
                                .getString(R.string.AddrLoader_set);
                    }
                    // 取全部描述
                    loc = desc;
                    break;
                }
                case 1:// 取城市
                {
                    String locality = address.getLocality() == null ? ""
                            : address.getLocality();
                    if (locality.endsWith("\u7279\u522b\u884c\u653f\u533a"))
                    {
                        locality = locality.replace("\u7279\u522b\u884c\u653f\u533a", "");
                    }
                    // For example, area "AB" with locality "CDEFG" gives "ABCDEFG", which is cut
                    // to "ABCDEF..".
                    loc = truncate(getAreaName(address) + locality, 6);
                    break;
                }
                case 2:
                    String feature = "";
                    // Case 2 picks the place name: a blank name shows the set text, a name equal
                    // to the sub-locality is filled into the AddrLoader_toDesc template, and any
                    // other name is cut before its first '('.
                    if (null == address.getFeatureName()
                            || 0 == address.getFeatureName().trim().length())
                    {
                        feature = GameContext.getInstance()
                                .getString(R.string.AddrLoader_set);
                    }
                    else if (address == null
                            || ((address.getSubLocality() == null ? ""
                                    : address.getSubLocality()).equals(address
                                    .getFeatureName() == null ? ""
                                    : address.getFeatureName())))
                    {
                        feature = CsvReader.format(
                            GameContext.getInstance().getString(
                                R.string.AddrLoader_toDesc),
                            new String[]{address.getFeatureName()});
                    }
                    else
                    {
                        // 取地名前， 截取到"("
                        feature = address.getFeatureName();
                        if (null == feature)
                        {
                            feature = "";
                        }
                        else
                        {
                            // For example, "Harbor (East)" becomes "Harbor ", which at 7
                            // characters passes truncation unchanged.
                            int index = feature.indexOf('(');
                            if (-1 != index)
                            {
                                feature = feature.substring(0, index);
                            }
                        }
                    }
                    loc = truncate(feature, 7);
                    break;

                default:
                    // Other format codes fall back to the Address's own toString.
                    loc = address.toString();
                    break;
            }

        }

        return loc;
    }

    /**
     * Keeps strings of at most length characters and otherwise cuts them to length and appends
     * ".."; for example, "abcdefgh" with 6 gives "abcdef..".
     */
    private static String truncate(String loc, int length)
    {
        return loc.length() > length ? loc.substring(0, length) + ".." : loc;
    }

    // address,format mode
    private void applyAddress(Address address, View view)
    {
        // Unboxes the Long tag set by init; a newer loader for the same view will have replaced
        // it.
        long tag = (Long)view.getTag();
        // 当前任务没有被新任务替换
        if (tag == requestTime)
        {
            String loc = AddressLoader.formatAddress(address, mode);

            // 设置viewtext
            if ((null == prefix || 0 == prefix.trim().length())
                    && (null == suffix || 0 == suffix.trim().length()))
            {
                // Plain text is used when prefix and suffix are both null or blank; otherwise the
                // three parts are joined and set as HTML.
                ViewUtils.setViewText(this.view, (Object)loc);
            }
            else
            {
                String html = prefix + loc + suffix;
                ViewUtils.setPlainHtmlText(this.view, html);
            }
        }
    }

    // 供后台查询任务调用
    static void showAddress(AddressLoader loader, Address address, View view)
    {
        loader.applyAddress(address, view);
    }
}
