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
import com.branelia.kingdoms2.proto.SlotTiming;
import com.branelia.kingdoms2.proto.Stats;
import com.branelia.kingdoms2.proto.TaskGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class FiefDataUtil {

    /**
     * Packs a wire coordinate into a ChangeOp: Y becomes the kind, narrowed to a byte so values
     * above 127 wrap, and X becomes the id.
     */
    private static ChangeOp toCoordinate(CoordPair pair) {
        ChangeOp key = new ChangeOp();
        key.setKind((byte) pair.getY().intValue());
        key.setId(pair.getX().intValue());
        return key;
    }

    /**
     * Fills the bundle in place from every section present in the source and returns the same
     * bundle. Absent sections leave their bundle fields untouched, so a reused bundle keeps
     * earlier values.
     */
    public static ChangeBundle fillFiefInfo(FiefInfoSource src,
            ChangeBundle bundle) throws GameException {
        // Version and header are always set, unlike the optional sections below.
        bundle.version = src.getVersionInfo().getValue();

        bundle.header = new ListChange();
        bundle.header.setValue(LevelCache2.fromFiefInfo(src));

        if (src.hasEntryList()) {
            List<QuestEnvelope> entries = src.getEntryList().getItems();
            // One ListChange per entry, in source order; an empty list yields an empty array
            // rather than leaving the field unset.
            ListChange[] quests = new ListChange[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                ListChange map = new ListChange();
                QuestEnvelope entry = entries.get(i);
                map.setOp(toCoordinate(entry.getKey()));
                map.setValue(entry.getValue().getContent().getData());
                quests[i] = map;
            }
            bundle.entries = quests;
        }

        if (src.hasExtraEntryList()) {
            List<CastleEnvelope> entries = src.getExtraEntryList().getItems();
            ListChange[] units = new ListChange[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                ListChange map = new ListChange();
                CastleEnvelope entry = entries.get(i);
                map.setOp(toCoordinate(entry.getKey()));
                TargetHolder target = new TargetHolder();
                target.setTarget(entry.getValue());
                map.setValue(target);
                units[i] = map;
            }
            bundle.extraEntries = units;
        }

        if (src.hasLastChange()) {
            ScoreMessage entry = src.getLastChange();
            ListChange map = new ListChange();
            map.setOp(toCoordinate(entry.getKey()));
            map.setValue(BuildingInfo.fromProto(entry.getValue()));
            bundle.lastChange = map;
        }

        if (src.hasRemovalList()) {
            List<OriginTargetHolder> entries = src.getRemovalList().getItems();
            ListChange[] whites = new ListChange[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                ListChange map = new ListChange();
                OriginTargetHolder entry = entries.get(i);
                map.setOp(toCoordinate(entry.getKey()));
                Stats user = entry.getValue().getContent();
                RecordEntry re = new RecordEntry();
                re.setId(user.getId().longValue());
                // Each removal record is marked dirty and has its pending state cleared before
                // rank and kind are copied in.
                re.setDirty(true);
                re.clearPending();
                re.setRank(user.getRank().intValue());
                re.setKind(user.getKind().intValue());
                map.setValue(re);
                whites[i] = map;
            }
            bundle.removals = whites;
        }

        if (src.hasUpdateList()) {
            List<MapMessage> data = src.getUpdateList().getItems();
            ListChange[] counters = new ListChange[data.size()];
            for (int i = 0; i < data.size(); i++) {
                ListChange map = new ListChange();
                MapMessage datum = data.get(i);
                map.setOp(toCoordinate(datum.getKey()));
                SlotTiming counter = datum.getValue().getContent();
                ItemSlot slot = new ItemSlot();
                slot.setSortKey((short) counter.getSortKey().intValue());
                // The wire time is in seconds and is scaled to milliseconds for Date, e.g. 1700
                // becomes 1700000 ms.
                slot.setTime(new Date(1000L * counter.getTime().intValue()));
                map.setValue(slot);
                counters[i] = map;
            }
            bundle.updates = counters;
        }

        if (src.hasGarrison()) {
            fillGarrison(src.getGarrison(), bundle);
        }

        if (src.hasPending()) {
            DataMessage headers = src.getPending();
            HeaderInfo info = headers.getValue();
            FoodSupply supply = new FoodSupply();
            Payload payload = info.getPayload();
            supply.setLastCheck(payload.getLastCheck().longValue());
            // A null army list becomes an empty list so consumers never see null entries.
            if (payload.getArmies() != null) {
                supply.setEntries(ArmyEntry.fromList(payload.getArmies()));
            } else {
                supply.setEntries(new ArrayList<ArmyEntry>());
            }
            ListChange applyer = new ListChange();
            applyer.setOp(toCoordinate(headers.getKey()));
            applyer.setValue(supply);
            bundle.pending = applyer;
        }

        if (src.hasEvents()) {
            fillEvents(src.getEvents(), bundle);
        }

        // Total and items are handled independently; a troops section may carry either one alone.
        if (src.hasTroops()) {
            HeaderListMessage alist = src.getTroops();
            if (alist.hasTotal()) {
                bundle.total = alist.getTotal().getValue();
            }
            if (alist.hasItems()) {
                fillTroops(alist, bundle);
            }
        }

        if (src.hasTail()) {
            QuestProgress quest = src.getTail();
            ListChange counter = new ListChange();
            counter.setOp(toCoordinate(quest.getKey()));
            counter.setValue(quest.getValue().getContent().getData());
            bundle.tail = counter;
        }

        if (src.hasMonsterTeams()) {
            fillMonsterTeams(src.getMonsterTeams(), bundle);
        }

        if (src.hasSourceEntry()) {
            bundle.sourceEntry = src.getSourceEntry();
        }

        if (src.hasTargetEntry()) {
            bundle.targetEntry = src.getTargetEntry();
        }

        if (src.hasConfig()) {
            bundle.config = src.getConfig();
        }

        return bundle;
    }

    /**
     * Troop envelopes end up in pendingAdds, replacing any earlier array there.
     */
    private static void fillTroops(HeaderListMessage src, ChangeBundle b) {
        List<InventoryEnvelope> entries = src.getItems();
        ListChange[] whites = new ListChange[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            ListChange map = new ListChange();
            InventoryEnvelope entry = entries.get(i);
            map.setOp(toCoordinate(entry.getKey()));
            map.setValue(entry.getValue().getContent().getData());
            whites[i] = map;
        }
        b.pendingAdds = whites;
    }

    /**
     * Garrison heroes are stored in tailList; Hero.fromMessage may throw GameException, which
     * aborts the whole fill.
     */
    private static void fillGarrison(ArmyListResponse src, ChangeBundle b)
            throws GameException {
        List<DetailMessage2> heros = src.getItems();
        ListChange[] whites = new ListChange[heros.size()];
        for (int i = 0; i < heros.size(); i++) {
            ListChange grey = new ListChange();
            DetailMessage2 hero = heros.get(i);
            grey.setOp(toCoordinate(hero.getKey()));
            grey.setValue(Hero.fromMessage(hero.getValue()));
            whites[i] = grey;
        }
        b.tailList = whites;
    }

    /**
     * Public so FiefDataResponse can reuse it. A null group leaves pendingList unchanged instead
     * of clearing it.
     */
    public static void fillEvents(TaskGroup src, ChangeBundle b)
            throws GameException {
        if (src != null) {
            List<InfoMessage> msgs = src.getItems();
            ListChange[] events = new ListChange[msgs.size()];
            for (int i = 0; i < msgs.size(); i++) {
                ListChange msgv = new ListChange();
                InfoMessage msg = msgs.get(i);
                msgv.setOp(toCoordinate(msg.getKey()));
                msgv.setValue(ClanSummary.fromSource(msg.getValue()));
                events[i] = msgv;
            }
            b.pendingList = events;
        }
    }

    private static void fillMonsterTeams(ObjectListMessage maps, ChangeBundle b)
            throws GameException {
        List<ResourceSnapshot> teams = maps.getItems();
        ListChange[] monsters = new ListChange[teams.size()];
        for (int i = 0; i < teams.size(); i++) {
            ListChange map = new ListChange();
            ResourceSnapshot team = teams.get(i);
            map.setOp(toCoordinate(team.getKey()));
            // The formation stays null when the team carries no record, so additions can hold null
            // values.
            Formation formation = null;
            SingleObjectMessage info = team.getValue();
            if (info != null && info.getRecord() != null) {
                BattleRecord src = info.getRecord();
                formation = new Formation(src.getName());
                formation.setTimestamp(src.getTimestamp().longValue());
                formation.setQueued(src.getQueued().intValue());
                formation.setCursor(src.getCursor().intValue());
                formation.setStatus(src.getStatus().intValue());

                List<Counters> counters = new ArrayList<Counters>();
                if (src.hasExtras()) {
                    for (IntTriple triple : (List<IntTriple>) src.getExtras()) {
                        Counters counter = new Counters();
                        // A null triple still adds a default Counters, which keeps the list
                        // positions aligned with the source extras.
                        if (triple != null) {
                            counter.setCount(triple.getCount().intValue());
                            counter.setCapacity(triple.getCapacity().intValue());
                            counter.setLimit(triple.getLimit().intValue());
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
