/*
 * Checks DateUtil's age and duration texts. Age is measured against the game's clock, which the
 * test moves by setting GameContext.timeOffset.
 */
package com.branelia.kingdoms2.helper;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

import com.branelia.kingdoms2.core.GameContext;

/**
 * The times the screens show: a player's age from the birthday, durations and countdowns.
 */
public class DateUtilTest {

    @After
    public void serverTimeAgain() {
        // Resets the offset so later tests read the real clock.
        GameContext.timeOffset = 0;
    }

    @Test
    public void ageCountsFullYearsFromTheBirthday() {
        Calendar now = Calendar.getInstance();
        now.set(2025, Calendar.MARCH, 1, 12, 0, 0);
        // The offset is the gap between the chosen moment and now, so the game's clock reads the
        // moment set just above.
        GameContext.timeOffset = now.getTimeInMillis() - System.currentTimeMillis();
        // born in a leap year: the birthday is day 61 there and day 60 now
        assertEquals(25, DateUtil.ageInYears("2000/03/01"));
        // A birthday one day later has not come yet this year, so the count is one less.
        assertEquals(24, DateUtil.ageInYears("2000/03/02"));
        assertEquals(25, DateUtil.ageInYears("1999/12/31"));
        // An empty birthday gives 0.
        assertEquals(0, DateUtil.ageInYears(""));
    }

    @Test
    public void durationsShowEachUnitBelowTheLargest() {
        // 86460 seconds are one day, zero hours and one minute. The zero hours are still shown
        // because they sit below the largest unit.
        assertEquals("1天0小时1分", DateUtil.formatDuration(86400 + 60));
        assertEquals("2小时3分4秒", DateUtil.formatDurationWithSeconds(2 * 3600 + 3 * 60 + 4));
        assertEquals("01:02:03", DateUtil.formatDurationCompact(3723));
        // A negative count shows as all zeros.
        assertEquals("00:00:00", DateUtil.formatDurationCompact(-5));
        // 7259 seconds are cut down to their largest unit, 2 hours, and the remaining 59 seconds
        // are dropped.
        assertEquals("2小时", DateUtil.formatLargestUnit(2 * 3600 + 59));
    }
}
