/*
 * Turns decoded protobuf messages into a ChangeBundle of ListChange entries. fillFiefInfo checks
 * each optional section of a FiefInfoSource and fills only the bundle fields whose section is
 * present, passing the larger sections to the private fill helpers. fillEvents is also public and
 * is called on its own by FiefDataResponse. Every entry gets its ChangeOp from toCoordinate, which
 * reads the header pair of the message it came from. Helpers that may throw GameException leave
 * the bundle partly filled, because earlier fields are already written.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.ChangeOp;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.Counters;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.FoodSupply;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemSlot;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.TargetHolder;
import com.branelia.kingdoms2.proto.ArmyListResponse;
import com.branelia.kingdoms2.proto.BattleRecord;
import com.branelia.kingdoms2.proto.CastleEnvelope;
import com.branelia.kingdoms2.proto.CoordPair;
import com.branelia.kingdoms2.proto.DataMessage;
import com.branelia.kingdoms2.proto.DetailMessage2;
import com.branelia.kingdoms2.proto.FiefInfoSource;
import com.branelia.kingdoms2.proto.HeaderInfo;
import com.branelia.kingdoms2.proto.HeaderListMessage;
import com.branelia.kingdoms2.proto.InfoMessage;
import com.branelia.kingdoms2.proto.IntTriple;
import com.branelia.kingdoms2.proto.InventoryEnvelope;
import com.branelia.kingdoms2.proto.MapMessage;
import com.branelia.kingdoms2.proto.ObjectListMessage;
import com.branelia.kingdoms2.proto.OriginTargetHolder;
import com.branelia.kingdoms2.proto.Payload;
import com.branelia.kingdoms2.proto.QuestEnvelope;
import com.branelia.kingdoms2.proto.QuestProgress;
import com.branelia.kingdoms2.proto.ResourceSnapshot;
import com.branelia.kingdoms2.proto.ScoreMessage;
import com.branelia.kingdoms2.proto.SingleObjectMessage;
import com.branelia.kingdoms2.proto.Stats;
import com.branelia.kingdoms2.proto.TaskGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class FiefDataUtil {

    /**
     * Maps a pair's y to the op kind and its x to the op id. The kind is cast to byte, so values
     * outside -128..127 wrap, e.g. y = 200 becomes -56. A null x or y fails on intValue().
     */
    private static ChangeOp toCoordinate(CoordPair pair) {
        ChangeOp key = new ChangeOp();
        key.setKind((byte) pair.getY().intValue());
        key.setId(pair.getX().intValue());
        return key;
    }

    /**
     * Writes into the bundle it is given and returns that same object. Absent sections leave their
     * fields as they were, so a reused bundle keeps values from an earlier fill.
     */
    public static ChangeBundle fillFiefInfo(FiefInfoSource src,
            ChangeBundle bundle) throws GameException {
        // The version comes from the coord's x, read with no presence check, so the coord must be
        // set.
        bundle.version = src.getCoord().getX();

        // The header entry is always created and has no op, unlike the section entries below.
        bundle.header = new ListChange();
        bundle.header.setValue(LevelCache2.fromFiefInfo(src));

        if (src.hasItems()) {
            List<QuestEnvelope> entries = src.getItems().getItems();
            ListChange[] quests = new ListChange[entries.size()];
            // Each array index matches the source list position, so the arrays keep the server's
            // order.
            for (int i = 0; i < entries.size(); i++) {
                ListChange map = new ListChange();
                QuestEnvelope entry = entries.get(i);
                map.setOp(toCoordinate(entry.getPrimary()));
                // Stores the raw detail value itself, not a model object built from it.
                map.setValue(entry.getSecondary().getDetail().getValue());
                quests[i] = map;
            }
            bundle.entries = quests;
        }

        if (src.hasSubmit()) {
            List<CastleEnvelope> entries = src.getSubmit().getItems();
            ListChange[] units = new ListChange[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                ListChange map = new ListChange();
                CastleEnvelope entry = entries.get(i);
                map.setOp(toCoordinate(entry.getPrimary()));
                TargetHolder target = new TargetHolder();
                // The secondary message is wrapped as given in a TargetHolder, with no conversion.
                target.setTarget(entry.getSecondary());
                map.setValue(target);
                units[i] = map;
            }
            bundle.extraEntries = units;
        }

        if (src.hasScore()) {
            ScoreMessage entry = src.getScore();
            ListChange map = new ListChange();
            map.setOp(toCoordinate(entry.getHeader()));
            // At most one score entry exists, so it goes into the single lastChange field rather
            // than an array.
            map.setValue(BuildingInfo.fromProto(entry.getScores()));
            bundle.lastChange = map;
        }

        if (src.hasBatch()) {
            List<OriginTargetHolder> entries = src.getBatch().getEntries();
            ListChange[] whites = new ListChange[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                ListChange map = new ListChange();
                OriginTargetHolder entry = entries.get(i);
                map.setOp(toCoordinate(entry.getOrigin()));
                Stats user = entry.getTarget().getSummary();
                RecordEntry re = new RecordEntry();
                // Each record takes its id from the summary's total, its rank from rank and its
                // kind from level.
                re.setId(user.getTotal().longValue());
                // The record is marked dirty and its pending state is cleared before it is stored
                // as a removal.
                re.setDirty(true);
                re.clearPending();
                re.setRank(user.getRank().intValue());
                re.setKind(user.getLevel().intValue());
                map.setValue(re);
                whites[i] = map;
            }
            bundle.removals = whites;
        }

        if (src.hasStatus()) {
            List<MapMessage> data = src.getStatus().getItems();
            ListChange[] counters = new ListChange[data.size()];
            for (int i = 0; i < data.size(); i++) {
                ListChange map = new ListChange();
                MapMessage datum = data.get(i);
                map.setOp(toCoordinate(datum.getHeader()));
                com.branelia.kingdoms2.proto.Counters counter = datum.getMap().getHeader();
                ItemSlot slot = new ItemSlot();
                // The misses count is narrowed to short, so values above 32767 wrap.
                slot.setSortKey((short) counter.getMisses().intValue());
                // Ticks are seconds, so they are scaled to milliseconds in long arithmetic. For
                // example, ticks 1,700,000,000 gives 1,700,000,000,000 ms, which would overflow if
                // computed in int.
                slot.setTime(new Date(1000L * counter.getTicks().intValue()));
                map.setValue(slot);
                counters[i] = map;
            }
            bundle.updates = counters;
        }

        if (src.hasArmies()) {
            fillGarrison(src.getArmies(), bundle);
        }

        if (src.hasData()) {
            DataMessage headers = src.getData();
            HeaderInfo info = headers.getData();
            FoodSupply supply = new FoodSupply();
            Payload payload = info.getData();
            supply.setLastCheck(payload.getTotal().longValue());
            // A missing info list still yields an empty entry list, so the supply never holds null
            // entries.
            if (payload.getInfo() != null) {
                supply.setEntries(ArmyEntry.fromList(payload.getInfo()));
            } else {
                supply.setEntries(new ArrayList<ArmyEntry>());
            }
            ListChange applyer = new ListChange();
            applyer.setOp(toCoordinate(headers.getHeader()));
            applyer.setValue(supply);
            bundle.pending = applyer;
        }

        if (src.hasGroup()) {
            // Runs only when a group is present, so the null check inside fillEvents matters just
            // for direct callers.
            fillEvents(src.getGroup(), bundle);
        }

        if (src.hasHeader()) {
            HeaderListMessage alist = src.getHeader();
            // The total and the troop list are independent, and either may be present without the
            // other.
            if (alist.hasHeader()) {
                bundle.total = alist.getHeader().getX();
            }
            if (alist.hasItems()) {
                fillTroops(alist, bundle);
            }
        }

        if (src.hasQuest()) {
            QuestProgress quest = src.getQuest();
            ListChange counter = new ListChange();
            counter.setOp(toCoordinate(quest.getInfo()));
            // Only the nested count is kept as the value, not the quest message.
            counter.setValue(quest.getQuest().getInfo().getCount());
            bundle.tail = counter;
        }

        if (src.hasObjects()) {
            fillMonsterTeams(src.getObjects(), bundle);
        }

        // The first, second and bnbq sections are stored as raw messages without conversion.
        if (src.hasFirst()) {
            bundle.sourceEntry = src.getFirst();
        }

        if (src.hasSecond()) {
            bundle.targetEntry = src.getSecond();
        }

        if (src.hasBnbq()) {
            bundle.config = src.getBnbq();
        }

        return bundle;
    }

    /**
     * Builds one entry per inventory envelope, holding only the detail's amount, and stores the
     * array in pendingAdds.
     */
    private static void fillTroops(HeaderListMessage src, ChangeBundle b) {
        List<InventoryEnvelope> entries = src.getItems();
        ListChange[] whites = new ListChange[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            ListChange map = new ListChange();
            InventoryEnvelope entry = entries.get(i);
            map.setOp(toCoordinate(entry.getPrimary()));
            map.setValue(entry.getSecondary().getDetail().getAmount());
            whites[i] = map;
        }
        b.pendingAdds = whites;
    }

    /**
     * Garrison heroes are stored in tailList; Hero.fromProto may throw GameException, which
     * aborts the whole fill.
     */
    private static void fillGarrison(ArmyListResponse src, ChangeBundle b)
            throws GameException {
        // Each array slot lines up with its position in the source list.
        List<DetailMessage2> heros = src.getItems();
        ListChange[] whites = new ListChange[heros.size()];
        for (int i = 0; i < heros.size(); i++) {
            ListChange grey = new ListChange();
            DetailMessage2 hero = heros.get(i);
            grey.setOp(toCoordinate(hero.getHeader()));
            grey.setValue(Hero.fromProto(hero.getExtra()));
            whites[i] = grey;
        }
        b.tailList = whites;
    }

    /**
     * A null group writes nothing and leaves pendingList unchanged. Otherwise each member becomes
     * an entry whose value is ClanSummary.fromSource of its info, and pendingList is replaced even
     * when the list is empty.
     */
    public static void fillEvents(TaskGroup src, ChangeBundle b)
            throws GameException {
        if (src != null) {
            List<InfoMessage> msgs = src.getMembers();
            ListChange[] events = new ListChange[msgs.size()];
            for (int i = 0; i < msgs.size(); i++) {
                ListChange msgv = new ListChange();
                InfoMessage msg = msgs.get(i);
                msgv.setOp(toCoordinate(msg.getHeader()));
                msgv.setValue(ClanSummary.fromSource(msg.getInfo()));
                events[i] = msgv;
            }
            b.pendingList = events;
        }
    }

    /**
     * Builds one entry per snapshot and stores the array in additions. An entry's value stays null
     * when the snapshot has no resources or no battle record, so readers must handle null
     * formations.
     */
    private static void fillMonsterTeams(ObjectListMessage maps, ChangeBundle b)
            throws GameException {
        List<ResourceSnapshot> teams = maps.getItem();
        ListChange[] monsters = new ListChange[teams.size()];
        for (int i = 0; i < teams.size(); i++) {
            ListChange map = new ListChange();
            ResourceSnapshot team = teams.get(i);
            map.setOp(toCoordinate(team.getInfo()));
            Formation formation = null;
            SingleObjectMessage info = team.getResources();
            if (info != null && info.getValue() != null) {
                BattleRecord src = info.getValue();
                // The round is passed to the constructor, and the other numeric fields are copied
                // through setters.
                formation = new Formation(src.getRound());
                formation.setTimestamp(src.getSeq().longValue());
                formation.setQueued(src.getMorale().intValue());
                formation.setCursor(src.getHp().intValue());
                formation.setStatus(src.getNum().intValue());

                List<Counters> counters = new ArrayList<Counters>();
                if (src.hasEvents()) {
                    // Only present when hasEvents() is true; otherwise the formation gets an empty
                    // extras list.
                    for (IntTriple triple : (List<IntTriple>) src.getEvents()) {
                        Counters counter = new Counters();
                        // A null triple still adds a default Counters, so the extras list has one
                        // element per event.
                        if (triple != null) {
                            counter.setCount(triple.getFirst().intValue());
                            counter.setCapacity(triple.getSecond().intValue());
                            counter.setLimit(triple.getThird().intValue());
                        }
                        counters.add(counter);
                    }
                }
                formation.setExtras(counters);
            }
            map.setValue(formation);
            monsters[i] = map;
        }
        b.additions = monsters;
    }

}
