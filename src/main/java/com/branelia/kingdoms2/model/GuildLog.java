/*
 * Holds one guild log entry filled through setters and turns it into display text. getDesc picks a
 * sentence by event and fills in the labels of the source and target records. The id getter and
 * the two player-id getters unbox the time, score and rank fields, so those must be set before the
 * getters are called.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.GuildLogEvent;

/**
 * One guild log line; the time doubles as the id the log pages by. Score carries the acting
 * player's id and rank the other player's; both records are attached after loading.
 */
public final class GuildLog {
	private Long time;
	private Integer level;
	private Integer score;
	private Integer rank;
	private Integer amount;
	private GuildLogEvent event;
	private ArmyRecord source;
	private ArmyRecord target;

	public final void setTime(Long time) {
		this.time = time;
	}

	public final void setLevel(Integer level) {
		this.level = level;
	}

	public final void setScore(Integer score) {
		this.score = score;
	}

	public final void setRank(Integer rank) {
		this.rank = rank;
	}

	public final void setAmount(Integer amount) {
		this.amount = amount;
	}

	public final void setEvent(GuildLogEvent event) {
		this.event = event;
	}

	public final void setSource(ArmyRecord source) {
		this.source = source;
	}

	public final void setTarget(ArmyRecord target) {
		this.target = target;
	}

	public final long getId() {
		return time.longValue();
	}

	public final int getSourceId() {
		return score.intValue();
	}

	public final int getTargetId() {
		return rank.intValue();
	}

	/**
	 * The acting player, whose avatar the log row shows.
	 */
	public final ArmyRecord getPlayer() {
		return source;
	}

	/**
	 * The line as shown, built from the event and the two players' names.
	 */
	public final String getDesc() {
		// A record not yet attached contributes an empty name, so the text can be built before
		// loading finishes.
		String from = source == null ? "" : source.getLabel();
		String to = target == null ? "" : target.getLabel();
		// The event must be set before this is called; any event outside the five handled ones
		// gives an empty string.
		switch (event) {
		case GUILD_LOG_EVENT_JOIN:
			return from + "加入了家族";
		case GUILD_LOG_EVENT_QUIT:
			return from + "退出了家族";
		case GUILD_LOG_EVENT_REMOVE:
			// For a removal, and likewise for a refused invite, the target's name comes first and
			// the source is the one who acted.
			return to + "被" + from + "请出了家族";
		case GUILD_LOG_EVENT_INVITE_REFUSE:
			return to + "拒绝了" + from + "的邀请";
		case GUILD_LOG_EVENT_ASSIGN:
			return from + "将族长之位转让给" + to;
		default:
			return "";
		}
	}
}
