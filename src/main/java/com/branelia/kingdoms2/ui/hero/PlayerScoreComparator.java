package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.model.FriendInfo;

import java.util.Comparator;

final class PlayerScoreComparator implements Comparator {
    final SearchResultPage page;

    PlayerScoreComparator(SearchResultPage page) {
        this.page = page;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be FriendInfo whose users have a non-null level, or this throws.
        FriendInfo p1 = (FriendInfo) o1;
        FriendInfo p2 = (FriendInfo) o2;
        return p1.getUser().getOrder().intValue() - p2.getUser().getOrder().intValue();
    }
}
