/*
 * Builds ordered lists of troop groups holding loss slots from battle reports, and puts a combined
 * group in front that merges all slots by unit level. One constructor turns status logs into
 * groups through TroopGroup.fromLog, sorts the given player's groups first and merges groups with
 * the same user id. The other pairs sent and received detail reports by flags and level, turns
 * count differences into loss slots, and merges them the same way. The class is also its own
 * comparator for detail reports, ordering them by flags and then by updated value.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.DetailEnvelope;
import com.branelia.kingdoms2.proto.IntPairMessage;
import com.branelia.kingdoms2.proto.StatusInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class TroopGroupList implements Comparator {

  /**
   * List returned by getGroups; when a combined group is built, it is placed at index 0.
   */
  private List<TroopGroup> groups = new ArrayList<TroopGroup>();
  private List reports;
  private List garrisons;

  /**
   * The defender's groups are sorted to the front before merging because mergeSameOwner only folds
   * groups into the first one; the combined group is then inserted at index 0.
   */
  public TroopGroupList(List reports, int defenderId, List garrisons) {
    TroopGroup tg;
    StatusInfo2 report;
    for (Iterator it = reports.iterator(); it.hasNext(); ) {
      report = (StatusInfo2) it.next();
      new TroopGroup();
      tg = TroopGroup.fromLog(report, defenderId, garrisons);
      // fromLog may return null, and such logs add no group.
      if (tg != null) {
        this.groups.add(tg);
      }
    }

    if (this.groups != null && this.groups.size() != 0) {
      Collections.sort(this.groups, new GroupOrder(this, defenderId));
      mergeSameOwner(this.groups);
      TroopGroup tg1 = this.buildCombinedGroup();
      if (tg1 != null) {
        this.groups.add(0, tg1);
      }
    }
  }

  /**
   * With two or more merged groups the combined group goes in front. One group or none is replaced
   * by the combined group alone, so a single group with slots at levels 1, 1 and 2 becomes one
   * combined group with two slots.
   */
  public TroopGroupList(List reports, List garrisons) {
    this.reports = reports;
    this.garrisons = garrisons;
    List built = this.buildGroups(this.reports, this.garrisons);
    mergeSameOwner(built);
    boolean empty = built == null || built.size() == 0;

    if (!empty) {
      this.groups.addAll(built);
    }

    TroopGroup tg = this.buildCombinedGroup();
    if (this.groups.size() > 1) {
      this.groups.add(0, tg);
    } else {
      this.groups.clear();

      if (tg != null) {
        this.groups.add(tg);
      }
    }

  }

  /**
   * Returns the first valid report in reports whose flags and level both equal those of report.
   * Returns null when report is invalid, when reports is null or empty, or when nothing matches.
   */
  private static DetailEnvelope findMatchingReport(DetailEnvelope report, List reports) {
    boolean empty = reports == null || reports.size() == 0;
    if (!empty && isValidReport(report)) {
      Iterator it = reports.iterator();

      while (true) {
        DetailEnvelope r;
        do {
          if (!it.hasNext()) {
            return null;
          }

          r = (DetailEnvelope) it.next();
        } while (!isValidReport(r)
            || !report.getDetail().getFlags().equals(r.getDetail().getFlags())
            || !report.getDetail().getLevel().equals(r.getDetail().getLevel()));

        return r;
      }
    } else {
      return null;
    }
  }

  /**
   * For each sent entry, finds the received entry with the same unit id. A nonzero difference
   * (sent minus received) becomes a slot, equal counts add nothing, and a unit missing from the
   * received list counts in full. For example, sent (7,10),(8,4) and received (7,6) give slots
   * (7,4) and (8,4). Invalid reports or a null received list give an empty list, and a null sent
   * list gives null.
   */
  private static List computeLosses(DetailEnvelope reportSent, DetailEnvelope reportReceived) {
    List diffList = new ArrayList();
    if (isValidReport(reportSent) && isValidReport(reportReceived)) {
      List sentUnits = reportSent.getDetail().getOwner().getEntries();
      List receivedUnits = reportReceived.getDetail().getOwner().getEntries();
      if (sentUnits == null) {
        ;
      } else {

        for (IntPairMessage sent : (List<IntPairMessage>) sentUnits) {
          if (receivedUnits != null) {
            boolean flag = false;
            SlotState diff = null;

            for (IntPairMessage received : (List<IntPairMessage>) receivedUnits) {
              if (sent.getFirst().equals(received.getFirst())) {
                flag = true;
                int amount = sent.getSecond().intValue() - received.getSecond().intValue();
                if (amount != 0) {
                  diff = new SlotState(sent.getFirst().intValue(), amount, reportSent.getDetail().getFlags()
                      .intValue());
                }
                break;
              }
            }

            if (!flag) {
              diff = new SlotState(sent.getFirst().intValue(), sent.getSecond().intValue(),
                  reportSent.getDetail().getFlags().intValue());
            }

            if (diff != null) {
              diffList.add(diff);
            }
          }
        }

        return diffList;
      }
    } else {
      return diffList;
    }
    return null;
  }

  /**
   * Sorts sentReports in place with this comparator, so the caller's list is reordered. Each sent
   * report with a matching received report and at least one loss becomes one group.
   */
  private List buildGroups(List sentReports, List receivedReports) {
    List groups = new ArrayList();
    Collections.sort(sentReports, this);

    for (Iterator iter = sentReports.iterator(); iter.hasNext(); ) {
      DetailEnvelope sentReport = (DetailEnvelope) iter.next();
      DetailEnvelope match = findMatchingReport(sentReport, receivedReports);
      if (match != null) {
        List losses = computeLosses(sentReport, match);
        TroopGroup group = null;
        if (losses != null && losses.size() != 0 && isValidReport(sentReport)) {
          group = new TroopGroup();
          int side = sentReport.getDetail().getFlags();
          String ownerName;
          // Side flags 1 and 3 name the group as the main force; any other value names it as
          // reinforcements.
          if (1 != side && 3 != side) {
            ownerName = GameContext.getContext().getString(R.string.reinforcements);
          } else {
            ownerName = GameContext.getContext().getString(R.string.the_main_force);
          }

          group.setName(ownerName);
          group.setSourceId(sentReport.getDetail().getCreated().intValue());
          group.setUserId(sentReport.getDetail().getUpdated().intValue());
          group.setSlots(losses);
        }

        if (group != null) {
          groups.add(group);
        }
      }
    }

    return groups;
  }

  /**
   * Folds each later group whose user id equals the first group's into the first group: slots with
   * the same unit id add their progress, other slots are appended, and the later group is removed.
   * Only the first group absorbs others. The list must support Iterator.remove, and every slot
   * must have a unit.
   */
  private static void mergeSameOwner(List groups) {
    boolean empty = groups == null || groups.size() == 0;
    if (!empty) {
      Iterator it = groups.iterator();
      TroopGroup first = (TroopGroup) it.next();

      while (it.hasNext()) {
        TroopGroup second = (TroopGroup) it.next();
        if (first.getUserId() == second.getUserId()) {

          for (SlotState slot : (List<SlotState>) second.getSlots()) {
            boolean found = false;
            for (SlotState slot1 : (List<SlotState>) first.getSlots()) {
              // The loop does not stop at a match, so every slot in the first group with this unit
              // id receives the progress.
              if (slot1.getUnit().getId() == slot.getUnit().getId()) {
                slot1.setProgress(slot1.getProgress() + slot.getProgress());
                found = true;
              }
            }

            if (!found) {
              first.getSlots().add(slot);
            }
          }

          it.remove();
        }
      }
    }
  }

  /**
   * A report counts only when it has a detail with flags, level and owner all set.
   */
  private static boolean isValidReport(DetailEnvelope detailEnvelope) {
    return detailEnvelope != null && detailEnvelope.hasDetail()
        && detailEnvelope.getDetail().hasFlags() && detailEnvelope.getDetail().hasLevel()
        && detailEnvelope.getDetail().hasOwner();
  }

  /**
   * Collects the slots of all current groups, sorts them by unit level with unitless slots last,
   * and sums the progress of consecutive slots of equal level into copies, so the groups' own
   * slots are not changed. For example, levels 1, 1, 2 with progress 3, 4, 5 give level 1 with 7
   * and level 2 with 5. Returns null when there are no groups or no slots.
   */
  private TroopGroup buildCombinedGroup() {
    boolean empty = this.groups == null || this.groups.size() == 0;
    if (empty) {
      return null;
    } else {
      TroopGroup combined = new TroopGroup();
      combined.setLabel(null);
      combined.setUserId(-1);
      combined.setSourceId(-1);
      List<SlotState> slots = new ArrayList<SlotState>();

      for (TroopGroup group : this.groups) {
        slots.addAll(group.getSlots());
      }

      if (slots.size() == 0) {
        return null;
      } else {
        Collections.sort(slots, new LossComparator(this));
        List mergedSlots = new ArrayList();
        int i;
        SlotState slot;
        // A lone slot is reused as is rather than copied.
        if (1 == slots.size()) {
          combined.setSlots(slots);
        } else {
          SlotState carry = slots.get(0).copy();

          for (mergedSlots.add(carry), i = 1; i < slots.size(); ++i) {
            slot = slots.get(i);
            if (slot.getUnitLevel() == carry.getUnitLevel()) {
              carry.addProgress(slot.getProgress());
            } else {
              carry = slot.copy();
              mergedSlots.add(carry);
            }
          }

          combined.setSlots(mergedSlots);
        }

        return combined;
      }
    }
  }

  public final List getGroups() {
    return this.groups;
  }

  /**
   * Orders valid reports by flags and then by updated value, both by subtraction; if either report
   * is invalid the result is 0.
   */
  @Override
  public final int compare(Object objA, Object objB) {
    DetailEnvelope a = (DetailEnvelope) objA;
    DetailEnvelope b = (DetailEnvelope) objB;
    return !isValidReport(a) || !isValidReport(b) ? 0
        : (a.getDetail().getFlags() != b.getDetail().getFlags() ? a.getDetail().getFlags().intValue()
            - b.getDetail().getFlags().intValue()
            : a.getDetail().getUpdated().intValue() - b.getDetail().getUpdated().intValue());
  }
}
