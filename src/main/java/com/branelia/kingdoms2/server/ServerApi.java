/*
 * Client-side front end for the game's server calls, all sent over one shared HttpConnection held
 * by a single eagerly built instance. getInstance locates and connects to the game server through
 * a server-where query only when the connection reports it needs to, and reconnect forces that
 * step. Each request method builds a request object and pairs it with a response object that the
 * connection fills during send. It then returns the whole response or one part of it, and failures
 * surface as GameException. Many methods also write the reply into shared client state before
 * returning: CacheManager, GameState, GameContext's listener, time offset or file storage. The
 * login path runs loginByName, then refreshSession, then requestSetPassword, and restoreAccount
 * reuses refreshSession.
 */
package com.branelia.kingdoms2.server;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.http.HttpConnection;
import com.branelia.kingdoms2.model.ActivityInfo;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.BattleLog;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.net.AccountBindRequest2;
import com.branelia.kingdoms2.net.AccountBindRequest;
import com.branelia.kingdoms2.net.AccountFetchRequest;
import com.branelia.kingdoms2.net.AccountInfoResponse;
import com.branelia.kingdoms2.net.AccountQueryRequest;
import com.branelia.kingdoms2.net.AccountRestoreRequest2;
import com.branelia.kingdoms2.net.AccountRestoreRequest;
import com.branelia.kingdoms2.net.ArmEnhanceRequest;
import com.branelia.kingdoms2.net.ArmEnhanceResponse;
import com.branelia.kingdoms2.net.AttackRequest;
import com.branelia.kingdoms2.net.AttackResponse;
import com.branelia.kingdoms2.net.BatchUpdateRequest;
import com.branelia.kingdoms2.net.BattleBuyUnitRequest;
import com.branelia.kingdoms2.net.BattleConfirmBuyUnitRequest;
import com.branelia.kingdoms2.net.BattleInfoByFiefRequest;
import com.branelia.kingdoms2.net.BattleLogListRequest;
import com.branelia.kingdoms2.net.BattleLogListResponse;
import com.branelia.kingdoms2.net.BattleUnitResponse;
import com.branelia.kingdoms2.net.BlacklistAddRequest;
import com.branelia.kingdoms2.net.BlacklistDelRequest;
import com.branelia.kingdoms2.net.BlacklistRequest;
import com.branelia.kingdoms2.net.BriefListResponse;
import com.branelia.kingdoms2.net.BuildingBuyRequest;
import com.branelia.kingdoms2.net.BuildingBuyResponse;
import com.branelia.kingdoms2.net.BuildingResetRequest;
import com.branelia.kingdoms2.net.BuildingResponse;
import com.branelia.kingdoms2.net.BuildingUpgradeRequest;
import com.branelia.kingdoms2.net.BuildingUpgradeResponse;
import com.branelia.kingdoms2.net.CastleStateResponse;
import com.branelia.kingdoms2.net.CastleUpdateRequest;
import com.branelia.kingdoms2.net.ChannelActivateRequest;
import com.branelia.kingdoms2.net.CityListResponse;
import com.branelia.kingdoms2.net.DungeonResetRequest;
import com.branelia.kingdoms2.net.DungeonRewardRequest;
import com.branelia.kingdoms2.net.DungeonStateResponse;
import com.branelia.kingdoms2.net.EmptyResponse;
import com.branelia.kingdoms2.net.EmptyZoneQueryRequest;
import com.branelia.kingdoms2.net.FavoriteFiefAddRequest;
import com.branelia.kingdoms2.net.FavoriteFiefDelRequest;
import com.branelia.kingdoms2.net.FavoriteFiefQueryRequest;
import com.branelia.kingdoms2.net.FeedbackRequest;
import com.branelia.kingdoms2.net.FiefAbandonRequest;
import com.branelia.kingdoms2.net.FiefBriefQueryRequest;
import com.branelia.kingdoms2.net.FiefDataRequest;
import com.branelia.kingdoms2.net.FiefDataResponse;
import com.branelia.kingdoms2.net.FiefDetailRequest;
import com.branelia.kingdoms2.net.FiefDetailResponse;
import com.branelia.kingdoms2.net.FiefFightNpcRequest;
import com.branelia.kingdoms2.net.FiefHeroSelectRequest;
import com.branelia.kingdoms2.net.FiefInfoQueryRequest;
import com.branelia.kingdoms2.net.FiefInfoResponse;
import com.branelia.kingdoms2.net.FiefListResponse;
import com.branelia.kingdoms2.net.FiefMoveTroopRequest;
import com.branelia.kingdoms2.net.FiefQueryRequest;
import com.branelia.kingdoms2.net.FiefQueryResponse;
import com.branelia.kingdoms2.net.FiefReceiveRequest;
import com.branelia.kingdoms2.net.FiefResponse2;
import com.branelia.kingdoms2.net.FiefResponse;
import com.branelia.kingdoms2.net.FiefTroopInfoRequest;
import com.branelia.kingdoms2.net.FiefTroopResponse;
import com.branelia.kingdoms2.net.FormationRequest;
import com.branelia.kingdoms2.net.FormationResponse;
import com.branelia.kingdoms2.net.FriendAddRequest;
import com.branelia.kingdoms2.net.FriendDeleteRequest;
import com.branelia.kingdoms2.net.FriendListRequest;
import com.branelia.kingdoms2.net.FriendListResponse;
import com.branelia.kingdoms2.net.GameEnterRequest;
import com.branelia.kingdoms2.net.GameEnterResponse;
import com.branelia.kingdoms2.net.GuildActionRequest;
import com.branelia.kingdoms2.net.GuildActionResponse;
import com.branelia.kingdoms2.net.GuildBriefQueryRequest;
import com.branelia.kingdoms2.net.GuildBuildRequest;
import com.branelia.kingdoms2.net.GuildInfoUpdateRequest;
import com.branelia.kingdoms2.net.GuildInviteApproveRequest;
import com.branelia.kingdoms2.net.GuildInviteAskRequest;
import com.branelia.kingdoms2.net.GuildInviteRemoveRequest;
import com.branelia.kingdoms2.net.GuildLeaderAssignRequest;
import com.branelia.kingdoms2.net.GuildLogRequest;
import com.branelia.kingdoms2.net.GuildMemberQueryRequest;
import com.branelia.kingdoms2.net.GuildMemberQuitRequest;
import com.branelia.kingdoms2.net.GuildMemberRemoveRequest;
import com.branelia.kingdoms2.net.GuildRankRequest;
import com.branelia.kingdoms2.net.GuildResponse;
import com.branelia.kingdoms2.net.HeartbeatRequest;
import com.branelia.kingdoms2.net.HeroAbandonRequest;
import com.branelia.kingdoms2.net.HeroDetailRequest;
import com.branelia.kingdoms2.net.HeroDetailResponse;
import com.branelia.kingdoms2.net.HeroDevourRequest;
import com.branelia.kingdoms2.net.HeroEnhanceFinishRequest;
import com.branelia.kingdoms2.net.HeroEnhanceStartRequest;
import com.branelia.kingdoms2.net.HeroEvolveRequest;
import com.branelia.kingdoms2.net.HeroEvolveResponse;
import com.branelia.kingdoms2.net.HeroFlagResponse;
import com.branelia.kingdoms2.net.HeroInfoQueryRequest;
import com.branelia.kingdoms2.net.HeroInfoQueryResponse;
import com.branelia.kingdoms2.net.HeroListResponse;
import com.branelia.kingdoms2.net.HeroRefreshRequest;
import com.branelia.kingdoms2.net.HeroResponse;
import com.branelia.kingdoms2.net.HeroSkillAbandonRequest;
import com.branelia.kingdoms2.net.HeroSkillStudyRequest;
import com.branelia.kingdoms2.net.HeroStaminaRecoveryRequest;
import com.branelia.kingdoms2.net.HeroUpdateResponse;
import com.branelia.kingdoms2.net.HotUserScoreInfoRequest;
import com.branelia.kingdoms2.net.IdListResponse;
import com.branelia.kingdoms2.net.IntPairResponse;
import com.branelia.kingdoms2.net.IntResponse;
import com.branelia.kingdoms2.net.ItemBuyRequest;
import com.branelia.kingdoms2.net.ItemBuyResponse2;
import com.branelia.kingdoms2.net.ItemBuyResponse;
import com.branelia.kingdoms2.net.ItemListResponse;
import com.branelia.kingdoms2.net.ItemSellRequest;
import com.branelia.kingdoms2.net.ItemSellResponse;
import com.branelia.kingdoms2.net.ItemUseRequest;
import com.branelia.kingdoms2.net.ItemUseResponse;
import com.branelia.kingdoms2.net.LevelQueryRequest;
import com.branelia.kingdoms2.net.ListResponse;
import com.branelia.kingdoms2.net.LoginRequest;
import com.branelia.kingdoms2.net.LoginResponse;
import com.branelia.kingdoms2.net.LogoutRequest;
import com.branelia.kingdoms2.net.LordFiefIdRequest;
import com.branelia.kingdoms2.net.LordInfoRequest;
import com.branelia.kingdoms2.net.LordInfoResponse;
import com.branelia.kingdoms2.net.LordTroopInfoQueryRequest;
import com.branelia.kingdoms2.net.MachinePlayRequest;
import com.branelia.kingdoms2.net.MachinePlayResponse;
import com.branelia.kingdoms2.net.MailReadRequest;
import com.branelia.kingdoms2.net.ManorBuildingBuyRequest;
import com.branelia.kingdoms2.net.ManorDetailRequest;
import com.branelia.kingdoms2.net.ManorDraftRequest;
import com.branelia.kingdoms2.net.ManorInfoRequest;
import com.branelia.kingdoms2.net.ManorInfoResponse;
import com.branelia.kingdoms2.net.ManorLayDownRequest;
import com.branelia.kingdoms2.net.ManorListRequest;
import com.branelia.kingdoms2.net.ManorListResponse;
import com.branelia.kingdoms2.net.ManorLoadResponse;
import com.branelia.kingdoms2.net.ManorMoveResponse;
import com.branelia.kingdoms2.net.ManorPopRecoverRequest;
import com.branelia.kingdoms2.net.ManorReceiveAllRequest;
import com.branelia.kingdoms2.net.ManorReceiveAllResponse;
import com.branelia.kingdoms2.net.ManorReceiveRequest;
import com.branelia.kingdoms2.net.ManorResponse;
import com.branelia.kingdoms2.net.ManorTroopResponse;
import com.branelia.kingdoms2.net.ManorUpdateResponse;
import com.branelia.kingdoms2.net.MarchRequest;
import com.branelia.kingdoms2.net.MarchResponse;
import com.branelia.kingdoms2.net.MessagePostRequest;
import com.branelia.kingdoms2.net.MessagePostResponse;
import com.branelia.kingdoms2.net.MoveTroopRequest;
import com.branelia.kingdoms2.net.PlayerInfoRequest;
import com.branelia.kingdoms2.net.PlayerInfoResponse;
import com.branelia.kingdoms2.net.PlayerRefreshResponse;
import com.branelia.kingdoms2.net.PlayerResponse2;
import com.branelia.kingdoms2.net.PlayerResponse;
import com.branelia.kingdoms2.net.PlayerUpdateRequest;
import com.branelia.kingdoms2.net.QueryServerResponse;
import com.branelia.kingdoms2.net.QuestFinishRequest;
import com.branelia.kingdoms2.net.QuestInfoRequest;
import com.branelia.kingdoms2.net.QuestResponse;
import com.branelia.kingdoms2.net.RankListRequest;
import com.branelia.kingdoms2.net.RankListResponse;
import com.branelia.kingdoms2.net.RankRequest;
import com.branelia.kingdoms2.net.RegisterRequest;
import com.branelia.kingdoms2.net.RegisterResponse;
import com.branelia.kingdoms2.net.ReinforceRequest;
import com.branelia.kingdoms2.net.RichBattleInfoRequest;
import com.branelia.kingdoms2.net.RichBattleInfoResponse;
import com.branelia.kingdoms2.net.RichGuildInfoQueryRequest;
import com.branelia.kingdoms2.net.RichGuildInfoRequest;
import com.branelia.kingdoms2.net.RichGuildInfoResponse;
import com.branelia.kingdoms2.net.RichGuildVersionRequest;
import com.branelia.kingdoms2.net.RichOtherUserInfoQueryRequest;
import com.branelia.kingdoms2.net.RoleResponse;
import com.branelia.kingdoms2.net.ServerLoginResponse;
import com.branelia.kingdoms2.net.ServerWhereRequest;
import com.branelia.kingdoms2.net.SkillLearnRequest;
import com.branelia.kingdoms2.net.SkillLearnResponse;
import com.branelia.kingdoms2.net.StatListResponse;
import com.branelia.kingdoms2.net.StaticGuildDataRequest;
import com.branelia.kingdoms2.net.StaticGuildDataResponse;
import com.branelia.kingdoms2.net.StaticUserDataRequest;
import com.branelia.kingdoms2.net.TechStudyRequest;
import com.branelia.kingdoms2.net.TechStudyResponse;
import com.branelia.kingdoms2.net.TimeResponse;
import com.branelia.kingdoms2.net.TimedEventResponse;
import com.branelia.kingdoms2.net.TradeOfferRequest;
import com.branelia.kingdoms2.net.TradeResponse;
import com.branelia.kingdoms2.net.TrainingCompleteRequest;
import com.branelia.kingdoms2.net.TroopInfoResponse;
import com.branelia.kingdoms2.net.TroopMoveRequest;
import com.branelia.kingdoms2.net.UserBattleInfoRequest;
import com.branelia.kingdoms2.net.UserBattleInfoResponse;
import com.branelia.kingdoms2.net.UserBriefQueryRequest;
import com.branelia.kingdoms2.net.UserCheckinRequest;
import com.branelia.kingdoms2.net.UserDataResponse;
import com.branelia.kingdoms2.net.UserDataSynRequest;
import com.branelia.kingdoms2.net.UserDetailRequest;
import com.branelia.kingdoms2.net.UserDetailResponse;
import com.branelia.kingdoms2.net.UserHeroInfoQueryRequest;
import com.branelia.kingdoms2.net.UserInfoQueryRequest;
import com.branelia.kingdoms2.net.UserListResponse2;
import com.branelia.kingdoms2.net.UserListResponse;
import com.branelia.kingdoms2.net.UserNameQueryRequest;
import com.branelia.kingdoms2.net.UserQueryRequest;
import com.branelia.kingdoms2.net.UserQueryResponse;
import com.branelia.kingdoms2.net.UserRankResponse;
import com.branelia.kingdoms2.net.UserSearchRequest;
import com.branelia.kingdoms2.net.UserStatRequest;
import com.branelia.kingdoms2.net.UserStatResponse;
import com.branelia.kingdoms2.proto.BattleLogInfo;
import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.proto.GuildLogDataType;
import com.branelia.kingdoms2.proto.MachinePlayType;
import com.branelia.kingdoms2.proto.PlayerInfo;
import com.branelia.kingdoms2.proto.UserDataType;
import com.branelia.kingdoms2.proto.UserStats;

import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private and the class is final, so INSTANCE is the only object of this type.
 * Only getInstance and reconnect take the class lock, and the request methods all use the
 * connection without any locking.
 */
public final class ServerApi {
	/**
	 * Built when the class initializes. The constructor only creates the HttpConnection and does
	 * not contact the server, so the first network traffic happens inside getInstance or
	 * reconnect.
	 */
	private static final ServerApi INSTANCE = new ServerApi();

	/**
	 * Assigned once in the constructor and never replaced. connect() changes its endpoint in
	 * place, so every request method sees the new address and port once a reconnect has run.
	 */
	private HttpConnection connection;

	private ServerApi() {
		connection = HttpConnection.create();
	}

	/**
	 * The connect step runs only when the connection reports needsConnect. If connect throws, the
	 * exception propagates and no instance is returned from this call. Because the method is
	 * static synchronized, two threads that both find the connection unconnected run connect one
	 * after the other, never at the same time.
	 */
	public static synchronized ServerApi getInstance() throws GameException {
		if (INSTANCE.connection.needsConnect()) {
			INSTANCE.connect();
		}
		return INSTANCE;
	}

	/**
	 * Runs connect even when the connection is already up. It shares the class lock with
	 * getInstance, so the two never connect at once, but request methods running on other threads
	 * are not held back.
	 */
	public static synchronized void reconnect() throws GameException {
		INSTANCE.connect();
	}

	/**
	 * Throws GameException when the server-where query fails, and also when a timeout retry fails.
	 * After a timeout it leaves the connection on the old address with the newly queried port.
	 */
	private void connect() throws GameException {
		// Drops any current link first, so the server-where query below and the following connect
		// start from a disconnected connection rather than the previous game server.
		connection.disconnect();
		
		QueryServerResponse response = new QueryServerResponse();
		try {
			// The query fills response with the game server's address and port, and connect then
			// uses both. Both calls sit in the same try, so a timeout in either one reaches the
			// catch below.
			connection.send(new ServerWhereRequest(), response);
			connection.connect(response.getAddress(), response.getPort());
		}
		catch (GameException e) {
			// Only a GameException whose cause is a SocketTimeoutException is retried, and only
			// once. Any other GameException, including one with a null cause, is rethrown
			// unchanged.
			Throwable cause = e.getCause();
			// on a timeout, query again and only take over the port
			if (cause != null && cause instanceof SocketTimeoutException) {
				// The retry's own GameException is not caught, so a second failure propagates to
				// getInstance or reconnect.
				connection.disconnect();
				connection.send(new ServerWhereRequest(), response);
				// Only the port is applied, so the address stays whatever the connection already
				// holds, for example one given earlier through setAddress.
				connection.setPort(response.getPort());
			} else {
				throw e;
			}
		}
	}

	/**
	 * Pages through the records of one fief: start and count go to the server unchanged, and the
	 * reply is returned whole without caching.
	 */
	public final BriefListResponse requestRecords(long fiefId, int start, int count) throws GameException {
		BattleInfoByFiefRequest request = new BattleInfoByFiefRequest(fiefId,
			start, count);
		BriefListResponse response = new BriefListResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The bind reply is read as a FiefDetailResponse and handed back untouched. Nothing is stored
	 * locally, so callers must update any bound-account state themselves.
	 */
	public final FiefDetailResponse requestAccountBind(BindingType bindingType, String account, int code, int flags) throws GameException {
		AccountBindRequest request = new AccountBindRequest(bindingType, account, code, flags);
		FiefDetailResponse response = new FiefDetailResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The reply carries no data. Success or failure is known only from whether send throws.
	 */
	public final void requestFeedback(String title, String content, String contact) throws GameException {
		FeedbackRequest request = new FeedbackRequest(title, content, contact);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Both lists are passed to the request as given and are not checked or copied here. An
	 * EmptyResponse means the outcome is known only by whether send throws.
	 */
	public final void requestBatchUpdate(List cacheTypes, List cacheIds) throws GameException {
		BatchUpdateRequest request = new BatchUpdateRequest(cacheTypes, cacheIds);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * The hero id goes into a FiefMoveTroopRequest together with the operation type, item list and
	 * target. The FiefResponse2 comes back whole.
	 */
	public final FiefResponse2 requestHeroOperation(long heroId, int type, List items, long targetId) throws GameException {
		FiefMoveTroopRequest request = new FiefMoveTroopRequest(heroId, type, items, targetId);
		FiefResponse2 response = new FiefResponse2();
		connection.send(request, response);
		return response;
	}

	/**
	 * Only the result part of the MessagePostResponse reaches the caller, and everything else in
	 * the reply is dropped.
	 */
	public final RewardBundle requestMessagePost(int type, int userId, String text) throws GameException {
		MessagePostRequest request = new MessagePostRequest(userId, type, text);
		MessagePostResponse response = new MessagePostResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * The list goes through CacheManager.loadSavedArmiesWithInfo before it is returned. The caller
	 * gets the same list object that was just handed to the cache loader.
	 */
	public final List requestUserQuery(List ids) throws GameException {
		UserQueryRequest request = new UserQueryRequest(ids);
		UserQueryResponse response = new UserQueryResponse();
		connection.send(request, response);
		// each battle gets its fief and its two sides' players
		CacheManager.loadSavedArmiesWithInfo(response.getList());
		return response.getList();
	}

	/**
	 * Fire-and-forget in effect: the EmptyResponse carries nothing back, and only a GameException
	 * reports failure.
	 */
	public final void requestReinforce(long fiefId, List heroIds) throws GameException {
		ReinforceRequest request = new ReinforceRequest(fiefId, heroIds);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Users from the reply are cached first and only then announced to GameContext.listener. A
	 * listener reading the cache from onUsersChanged therefore already sees them. With no listener
	 * set, the users are still cached.
	 */
	public final UserListResponse requestFiefDetail(int type, long fiefId) throws GameException {
		FiefDetailRequest request = new FiefDetailRequest(type, fiefId);
		UserListResponse response = new UserListResponse();
		connection.send(request, response);
		CacheManager.cacheUsers(response.getItems());
		if (GameContext.listener != null) {
			GameContext.listener
				.onUsersChanged(response.getItems());
		}
		return response;
	}

	/**
	 * Convenience overload that sends flag 0. For example, requestRank(t, id, 2) sends the same
	 * request as requestRank(t, id, 2, 0).
	 */
	public final UserRankResponse requestRank(int type, long id, int page) throws GameException {
		return requestRank(type, id, page, 0);
	}

	/**
	 * Sends all four values unchanged and returns the rank reply without caching.
	 */
	public final UserRankResponse requestRank(int type, long id, int page, int flag) throws GameException {
		RankRequest request = new RankRequest(type, id, page, flag);
		UserRankResponse response = new UserRankResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Returns the UserListResponse2 as parsed, with nothing cached. dataType, start and count
	 * choose the slice the server sends.
	 */
	public final UserListResponse2 requestStaticUserData(UserDataType dataType, long start, int count) throws GameException {
		StaticUserDataRequest request = new StaticUserDataRequest(dataType, start, count);
		UserListResponse2 response = new UserListResponse2();
		connection.send(request, response);
		return response;
	}

	/**
	 * Makes two round trips: the enhance request, then a full user-data sync whose bundle updates
	 * GameState.notices before the enhance result is returned.
	 */
	public final RewardBundle requestArmEnhance(int armId, int type) throws GameException {
		ArmEnhanceRequest request = new ArmEnhanceRequest(armId, type);
		ArmEnhanceResponse response = new ArmEnhanceResponse();
		connection.send(request, response);
		// the arm's new levels come with the user data, which the caller reads at once
		GameState.notices.update(requestUserData(1, Integer.MAX_VALUE));
		return response.getResult();
	}

	/**
	 * Read-only query. The HeroDetailResponse is returned as parsed and nothing is cached here.
	 */
	public final HeroDetailResponse requestHeroDetail(long heroId) throws GameException {
		HeroDetailRequest request = new HeroDetailRequest(heroId);
		HeroDetailResponse response = new HeroDetailResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Sends dataType, queryType, start and count and returns the reply whole. requestGuildLog
	 * reads its reply with the same response type.
	 */
	public final StaticGuildDataResponse requestStaticGuildData(GuildLogDataType dataType, int queryType, long start, int count) throws GameException {
		StaticGuildDataRequest request = new StaticGuildDataRequest(dataType,
			queryType, start, count);
		StaticGuildDataResponse response = new StaticGuildDataResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The MachinePlayType is the only input. The reply is returned as parsed.
	 */
	public final MachinePlayResponse requestMachinePlay(MachinePlayType machinePlayType) throws GameException {
		MachinePlayRequest request = new MachinePlayRequest(machinePlayType);
		MachinePlayResponse response = new MachinePlayResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * No data comes back. Only a thrown GameException tells the caller the selection failed.
	 */
	public final void requestHeroSelect(long fiefId, long heroId, int flag) throws GameException {
		FiefHeroSelectRequest request = new FiefHeroSelectRequest(fiefId, heroId, flag);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * All seven arguments go into the FormationRequest unchanged. The building carried in the
	 * reply then replaces the local entry.
	 */
	public final FormationResponse requestFormation(int buildingId, int type, int slot, long heroId, List troops, int count, int flag) throws GameException {
		FormationRequest request = new FormationRequest(buildingId, type, slot, heroId,
			troops, count, flag);
		FormationResponse response = new FormationResponse();
		connection.send(request, response);
		// Overwrites the GameState.buildings entry for buildingId with whatever the reply holds.
		// Callers reading GameState afterwards see the server's version, not the one they sent.
		GameState.buildings.put(buildingId, response.getBuilding());
		return response;
	}

	/**
	 * Sends the attack parameters and returns the AttackResponse as parsed. Any local state change
	 * is left to the caller.
	 */
	public final AttackResponse requestAttack(int fiefType, long fiefId, int heroId, int troopId, List items, long targetId) throws GameException {
		AttackRequest request = new AttackRequest(fiefType, fiefId, heroId, troopId, items,
			targetId);
		AttackResponse response = new AttackResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The army id and owner id are read from the Army2 object; the army must not be null.
	 */
	public final MarchResponse requestMarch(Army2 army, int type, int troopId, List items, long targetId, int flag)
		throws GameException {
		// Returns the MarchResponse as parsed, with no local caching.
		MarchRequest request = new MarchRequest(army.getArmyId(), type, army.getOwnerId(), troopId, items, targetId, flag);
		MarchResponse response = new MarchResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Only the RewardBundle part of the tech-study reply is returned.
	 */
	public final RewardBundle requestTechStudy(int techType, long fiefId) throws GameException {
		TechStudyRequest request = new TechStudyRequest(techType, fiefId);
		TechStudyResponse response = new TechStudyResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Starts an enhancement. requestHeroEnhanceFinish sends the matching finish request for the
	 * same hero id.
	 */
	public final HeroUpdateResponse requestHeroEnhance(long heroId, int type) throws GameException {
		HeroEnhanceStartRequest request = new HeroEnhanceStartRequest(heroId, type);
		HeroUpdateResponse response = new HeroUpdateResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * A null army is sent as id 0. The local buildings and fief are taken from the server reply,
	 * which CastleStateResponse applies while parsing.
	 */
	public final RewardBundle requestCastleUpdate(Building castle, Army2 army) throws GameException {
		// castle must not be null, because getId is called before any request is built.
		CastleUpdateRequest request = new CastleUpdateRequest(castle.getId(), army == null ? 0L : army.getArmyId());
		CastleStateResponse response = new CastleStateResponse();
		connection.send(request, response);
		return response.getPlayer();
	}

	/**
	 * The reply is read with the same RegisterResponse type as requestRegister. Unlike
	 * requestRegister, the result is not saved to file storage here.
	 */
	public final LevelCache2 requestAccount(int type, int channel, String token) throws GameException {
		AccountFetchRequest request = new AccountFetchRequest(type, channel, token);
		RegisterResponse response = new RegisterResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Logs in with the given session and then sends the stored binding password. It returns the
	 * account from the login reply, not the session that was passed in.
	 */
	public final LevelCache2 refreshSession(LevelCache2 session)
		throws GameException {
		LevelCache2 result;
		try {
			LoginRequest request = new LoginRequest(session);
			LoginResponse response = new LoginResponse(session);
			connection.send(request, response);
			result = response.getAccount();
		} catch (GameException e) {
			// Error codes 3 and 4 also clear the in-memory GameState.session. Every failure,
			// whatever its code, removes the stored session for GameContext.userId before the
			// exception is rethrown.
			if(e.getCode() == 3 || e.getCode() == 4)
				GameState.session = null;
			GameContext.getFileStorage().remove(GameContext.userId);
			throw e;
		}
		// Runs only after a successful login. If this call throws, the login has already gone
		// through, but the caller gets the exception and not result.
		requestSetPassword(GameContext.bindingType, GameContext.password);
		return result;
	}

	/**
	 * Reads the stored session, which must not be null here because getUserId() is called on
	 * it straight away. With id 0 and a blank stored password the account is looked up by name, and
	 * the result is stored only when it has a non-zero id. A non-zero id then logs in through
	 * refreshSession. Id 0 sends only a ChannelActivateRequest and returns that unregistered
	 * account.
	 */
	public final LevelCache2 loginByName(String name) throws GameException {
		// The file storage is keyed by GameContext.userId, the same key that refreshSession
		// removes on a failed login and that requestRegister writes.
		LevelCache2 session = GameContext.getFileStorage().load(GameContext.userId);
		if (session.getUserId() == 0) {
			String stored = session.getPassword();
			if (stored == null || stored.trim().length() == 0) {
				AccountQueryRequest request = new AccountQueryRequest(name);
				AccountInfoResponse response = new AccountInfoResponse();
				connection.send(request, response);
				
				// The name lookup replaces the loaded session entirely, so fields of the stored
				// session do not carry over into the rest of this method.
				session = response.getAccount();
				if (session.getUserId() != 0)
					GameContext.getFileStorage().save(session, GameContext.userId);
			}
		}
		
		// The password is captured before the login call so it can be put back on whichever
		// session object is finally returned. For example, with a stored password "abc" and id 42,
		// refreshSession returns a new account and "abc" is set on it below.
		String info = session.getPassword();
		if (session.getUserId() != 0) {
			// Published before refreshSession so that its failure path acts on it: codes 3 and 4
			// clear it, and other failures leave it set.
			GameState.session = session;
			session = refreshSession(session);
		} else {
			ChannelActivateRequest request = new ChannelActivateRequest();
			EmptyResponse response = new EmptyResponse();
			connection.send(request, response);
		}
		
		// A null or blank captured password leaves the returned session's password untouched.
		if (info != null && info.trim().length() != 0) {
			session.setPassword(info);
		}
		
		return session;
	}

	/**
	 * The new account is saved under GameContext.userId before returning, replacing any session
	 * stored there. A later loginByName then loads this account.
	 */
	public final LevelCache2 requestRegister(String byUser, int year, int month) throws GameException {
		RegisterRequest request = new RegisterRequest(byUser, year, month);
		RegisterResponse response = new RegisterResponse();
		connection.send(request, response);
		LevelCache2 result = response.getResult();
		GameContext.getFileStorage().save(result, GameContext.userId);
		return response.getResult();
	}

	/**
	 * Sends the item id and count and returns only the reward part of the sell reply.
	 */
	public final RewardBundle requestItemsSell(long itemId, int count) throws GameException {
		ItemSellRequest request = new ItemSellRequest(itemId, count);
		ItemSellResponse response = new ItemSellResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Fetches troop data for one fief and returns it unparsed beyond the response object.
	 */
	public final FiefTroopResponse requestFiefTroops(long fiefId) throws GameException {
		FiefFightNpcRequest request = new FiefFightNpcRequest(fiefId);
		FiefTroopResponse response = new FiefTroopResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Wraps the single id in a one-element list because FriendAddRequest takes a list.
	 */
	public final void requestFriendAdd(int userId) throws GameException {
		List friendIds = new ArrayList<>(1);
		friendIds.add(Integer.valueOf(userId));
		FriendAddRequest request = new FriendAddRequest(friendIds);
		IdListResponse response = new IdListResponse();
		connection.send(request, response);
		List failedIds = response.getIds();
		// A null or empty id list counts as success. Any id in it means the add failed, and a
		// GameException with a fixed message is thrown.
		if (failedIds != null && failedIds.size() > 0) {
			throw new GameException("\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
		}
	}

	/**
	 * Sends the web port and user id to enter the game and records how far the local clock is from
	 * the server clock.
	 */
	public final void syncServerTime(int webPort, int userid) throws GameException {
		GameEnterRequest request = new GameEnterRequest(webPort, userid);
		GameEnterResponse response = new GameEnterResponse();
		connection.send(request, response);
		// Server time is scaled by 1000 into milliseconds, in long arithmetic because of the 1000L
		// literal. For example, a server time of 1,000,000 with a local time of 999,999,000 ms
		// gives an offset of 1000. Adding the offset to the local clock yields server time.
		GameContext.timeOffset = response.getServerTime() * 1000L - System.currentTimeMillis();
	}

	public final void requestTroopMove(long fromId, long toId, int count) throws GameException {
		TroopMoveRequest request = new TroopMoveRequest(fromId, toId, count);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Sends the binding type and password. refreshSession calls this after every successful login
	 * with the values from GameContext.
	 */
	public final void requestSetPassword(BindingType bindingType, String password) throws GameException {
		AccountBindRequest2 request = new AccountBindRequest2(bindingType, password);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}
	
	/**
	 * Changes the address directly on the shared connection without the class lock. connect's
	 * timeout path keeps this address and takes only the queried port.
	 */
	public final void setAddress(InetAddress address) {
		connection.setAddress(address);
	}

	/**
	 * The id list is passed as given, and the battle-info reply is returned uncached.
	 */
	public final UserBattleInfoResponse requestBattleInfo(List ids) throws GameException {
		UserBattleInfoRequest request = new UserBattleInfoRequest(ids);
		UserBattleInfoResponse response = new UserBattleInfoResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * As in requestFormation, the building from the reply replaces GameState.buildings' entry for
	 * buildingId before the reply is returned.
	 */
	public final BuildingUpgradeResponse requestBuildingUpgrade(int buildingId, int type, int level, int cost) throws GameException {
		BuildingUpgradeRequest request = new BuildingUpgradeRequest(buildingId, type, level, cost);
		BuildingUpgradeResponse response = new BuildingUpgradeResponse();
		connection.send(request, response);
		GameState.buildings.put(buildingId, response.getBuilding());
		return response;
	}

	/**
	 * Name lookup only. Unlike requestUserBriefs, the users found are neither cached nor announced
	 * to the listener.
	 */
	public final UserListResponse requestUserByName(String name) throws GameException {
		UserNameQueryRequest request = new UserNameQueryRequest(name);
		UserListResponse response = new UserListResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The rename reply is returned as parsed, and no local guild record is changed here.
	 */
	public final GuildActionResponse requestNameChange(int guildId, int priceType, String newName) throws GameException {
		GuildActionRequest request = new GuildActionRequest(guildId, priceType,
			newName);
		GuildActionResponse response = new GuildActionResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Returns the FiefQueryResponse whole. requestFiefBriefs reads the same response type but also
	 * loads armies from it.
	 */
	public final FiefQueryResponse requestFiefQuery(long fiefId, int type, int count) throws GameException {
		FiefQueryRequest request = new FiefQueryRequest(fiefId, type, count);
		FiefQueryResponse response = new FiefQueryResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Returns the lord's info reply without caching.
	 */
	public final LordInfoResponse requestLordInfo(long userId) throws GameException {
		LordInfoRequest request = new LordInfoRequest(userId);
		LordInfoResponse response = new LordInfoResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The troop list and target go out in a MoveTroopRequest. The ManorMoveResponse comes back
	 * untouched.
	 */
	public final ManorMoveResponse requestTroopDispatch(long fiefId, int type, List troops, long targetId) throws GameException {
		MoveTroopRequest request = new MoveTroopRequest(fiefId, troops, type, targetId);
		ManorMoveResponse response = new ManorMoveResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * All four values are sent as given. The ItemUseResponse is returned for the caller to apply.
	 */
	public final ItemUseResponse requestItemUse(int cityId, long itemId, int count, int value) throws GameException {
		ItemUseRequest request = new ItemUseRequest(cityId, itemId, count, value);
		ItemUseResponse response = new ItemUseResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Only the UserStats part of the reply is returned.
	 */
	public final UserStats requestUserStat(int type, long userId) throws GameException {
		// The bitwise OR sets bits 2 and 3 of the id and keeps the id's other bits. For example,
		// userId 0x100 is sent as 0x10C, and userId 5 (0b0101) as 13 (0b1101).
		UserStatRequest request = new UserStatRequest(type, 0xcL | userId);
		UserStatResponse response = new UserStatResponse();
		connection.send(request, response);
		return response.getUserStat();
	}

	/**
	 * The quest-finish reply is read as a PlayerResponse2, and only its player bundle is returned.
	 */
	public final RewardBundle requestQuestFinish(int questId) throws GameException {
		QuestFinishRequest request = new QuestFinishRequest(questId);
		PlayerResponse2 response = new PlayerResponse2();
		connection.send(request, response);
		return response.getPlayer();
	}

	/**
	 * Returns the refreshed hero list as parsed.
	 */
	public final HeroListResponse requestHeroRefresh(int type, int count) throws GameException {
		HeroRefreshRequest request = new HeroRefreshRequest(type, count);
		HeroListResponse response = new HeroListResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Declares no GameException, because it uses the one-argument send and reads no reply.
	 */
	public final void logout(LevelCache2 session) {
		// A null session sends nothing at all.
		if (session != null) {
			LogoutRequest request = new LogoutRequest(session);
			connection.send(request);
		}
	}

	/**
	 * The list goes out unchanged. Success is only the absence of a GameException.
	 */
	public final void requestFriendDelete(List friendIds) throws GameException {
		FriendDeleteRequest request = new FriendDeleteRequest(friendIds);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Returns only the Squad from the reply. requestGuildDetail reads the same response type after
	 * a different request.
	 */
	public final Squad requestGuildInfo(int guildId) throws GameException {
		RichGuildInfoRequest request = new RichGuildInfoRequest(guildId);
		RichGuildInfoResponse response = new RichGuildInfoResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Returns the manor info reply for the given user id, uncached.
	 */
	public final ManorInfoResponse requestManorInfo(int userId) throws GameException {
		ManorInfoRequest request = new ManorInfoRequest(userId);
		ManorInfoResponse response = new ManorInfoResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Returns the fief data reply as parsed.
	 */
	public final FiefDataResponse requestFiefData(long fiefId) throws GameException {
		FiefDataRequest request = new FiefDataRequest(fiefId);
		FiefDataResponse response = new FiefDataResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Returns only the reward part of the purchase reply.
	 */
	public final RewardBundle requestBuildingBuy(int buildingId, int count, long fiefId) throws GameException {
		BuildingBuyRequest request = new BuildingBuyRequest(buildingId, count, fiefId);
		BuildingBuyResponse response = new BuildingBuyResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Guild creation uses the same GuildActionResponse reader as requestNameChange.
	 */
	public final GuildActionResponse requestGuildCreate(String name) throws GameException {
		GuildBuildRequest request = new GuildBuildRequest(name);
		GuildActionResponse response = new GuildActionResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The account object is sent as the update, and only the player bundle from the reply is
	 * returned.
	 */
	public final RewardBundle requestAccountUpdate(LevelCache2 account) throws GameException {
		PlayerUpdateRequest request = new PlayerUpdateRequest(account);
		PlayerResponse response = new PlayerResponse();
		connection.send(request, response);
		return response.getPlayer();
	}

	/**
	 * The shared sync step behind requestUserBaseData, requestUserItemData, requestUserHeroData
	 * and requestArmEnhance. Each of them passes type 1 with its own mask.
	 */
	public final ChangeBundle requestUserData(int type, int mask) throws GameException {
		UserDataSynRequest request = new UserDataSynRequest(type, mask);
		UserDetailResponse response = new UserDetailResponse();
		connection.send(request, response);
		// References in the bundle are resolved before any of it reaches GameState.armies, so the
		// army updates below work on the resolved bundle.
		CacheManager.resolveReferences(response.getDetail());
		// the player's heroes come with the sync
		if (response.getDetail().tailList != null) {
			// With a null tailList, GameState.armies is left as it was.
			GameState.armies.applyUpdates(response.getDetail().tailList);
		}
		return response.getDetail();
	}

	/**
	 * The fiefs come with the records of their owners and attackers.
	 */
	public final List requestFiefBriefs(List fiefIds) throws GameException {
		FiefBriefQueryRequest request = new FiefBriefQueryRequest(fiefIds);
		FiefQueryResponse response = new FiefQueryResponse();
		connection.send(request, response);
		// The armies are loaded from the same list object that is then returned, before the caller
		// receives it.
		CacheManager.loadArmies(response.getItems());
		return response.getItems();
	}

	/**
	 * Re-logs in the current in-memory session with the stored password. The new account from
	 * refreshSession is not kept here.
	 */
	public final void restoreAccount() throws GameException {
		LevelCache2 session = GameContext.getFileStorage().load(GameContext.userId);
		// A missing stored session and a stored session for a different user id both throw the
		// same GameException. When a stored session exists, GameState.session must not be null,
		// since its id is read.
		if (session == null || session.getUserId() != GameState.session.getUserId())
			throw new GameException("帐号密码错误");
		
		// The stored password is copied onto the live session before the login, so refreshSession
		// sends it.
		GameState.session.setPassword(session.getPassword());
		refreshSession(GameState.session);
	}

	public final UserListResponse requestGuildMembers(int guildId, int page) throws GameException {
		GuildMemberQueryRequest request = new GuildMemberQueryRequest(guildId, page);
		UserListResponse response = new UserListResponse();
		connection.send(request, response);
		return response;
	}

	public final UserDetailResponse requestUserDetail(long userId) throws GameException {
		UserDetailRequest request = new UserDetailRequest(userId);
		UserDetailResponse response = new UserDetailResponse();
		connection.send(request, response);
		return response;
	}

	public final StaticGuildDataResponse requestGuildLog(long guildId, int page) throws GameException {
		GuildLogRequest request = new GuildLogRequest(guildId, page);
		StaticGuildDataResponse response = new StaticGuildDataResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Mask 128 syncs the base data, which is then applied through GameState.applySync, on top of
	 * the army updates that requestUserData already made.
	 */
	public final ChangeBundle requestUserBaseData() throws GameException {
		ChangeBundle data = requestUserData(1, 128);
		GameState.applySync(data);
		return data;
	}

	/**
	 * A null or empty id list returns a new empty list without contacting the server.
	 */
	public final List requestGuildBriefs(List guildIds) throws GameException {
		List result;
		if (guildIds != null && guildIds.size() != 0) {
			GuildBriefQueryRequest request = new GuildBriefQueryRequest(guildIds);
			StatListResponse response = new StatListResponse();
			connection.send(request, response);
			result = response.getItems();
		} else {
			result = new ArrayList<>();
		}
		return result;
	}

	/**
	 * Takes an int id and reads no reply. requestHeroDismiss sends the same request type with a
	 * long id and reads a PlayerRefreshResponse.
	 */
	public final void requestHeroAbandon(int heroId) throws GameException {
		HeroAbandonRequest request = new HeroAbandonRequest(heroId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Returns the single integer from the reply.
	 */
	public final int requestLevelCheck(long userId) throws GameException {
		LevelQueryRequest request = new LevelQueryRequest(userId);
		IntResponse response = new IntResponse();
		connection.send(request, response);
		return response.getValue();
	}

	/**
	 * Mask 4096 is the only difference from the other user-data helpers. No further local apply
	 * step follows the sync.
	 */
	public final ChangeBundle requestUserItemData() throws GameException {
		return requestUserData(1, 4096);
	}

	/**
	 * Sends ids in groups of 25. For example, 60 ids go out as [0,25), [25,50) and [50,60), three
	 * requests in all. An empty list sends nothing, but still caches and announces an empty
	 * result.
	 */
	public final List requestUserBriefs(List userIds) throws GameException {
		List result = new ArrayList<>();
		// queried in chunks of 25 ids
		for (int i = 0; i < userIds.size(); i += 25) {
			// The upper bound is clamped to the list size, so the last group may be shorter than
			// 25. Each subList is a view of userIds, so the list must not change while the loop
			// runs.
			List part = userIds.subList(i, i + 25 > userIds.size() ? userIds.size() : i + 25);
			UserBriefQueryRequest request = new UserBriefQueryRequest(part);
			UserListResponse response = new UserListResponse();
			connection.send(request, response);
			result.addAll(response.getItems());
		}
		// Caching happens only after all groups succeed. A failing group throws before anything
		// from earlier groups is cached or announced.
		CacheManager.cacheUsers(result);
		if (GameContext.listener != null) {
			GameContext.listener.onUsersChanged(result);
		}
		return result;
	}

	/**
	 * Sends the hero id and count, and the reply carries nothing back.
	 */
	public final void requestHeroRecover(long heroId, int count) throws GameException {
		HeroStaminaRecoveryRequest request = new HeroStaminaRecoveryRequest(heroId, count);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * The invite text goes out as given, and no reply data is read.
	 */
	public final void requestGuildInvite(int guildId, int userId, String text) throws GameException {
		GuildInviteAskRequest request = new GuildInviteAskRequest(guildId, userId, text);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Only a thrown GameException reports failure, and no local fief state changes here.
	 */
	public final void requestFiefAbandon(long fiefId) throws GameException {
		FiefAbandonRequest request = new FiefAbandonRequest(fiefId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Unlike requestFiefTroops, this request also sends a type. Both read a FiefTroopResponse.
	 */
	public final FiefTroopResponse requestFiefTroopInfo(long fiefId, int type) throws GameException {
		FiefTroopInfoRequest request = new FiefTroopInfoRequest(fiefId, type);
		FiefTroopResponse response = new FiefTroopResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Mask 16384 selects hero data. resolveReferences runs again on the bundle after the pass
	 * already made inside requestUserData.
	 */
	public final ChangeBundle requestUserHeroData() throws GameException {
		ChangeBundle data = requestUserData(1, 16384);
		CacheManager.resolveReferences(data);
		return data;
	}

	/**
	 * Only the PlayerInfo part of the reply is returned.
	 */
	public final PlayerInfo requestPlayerInfo(long userId) throws GameException {
		PlayerInfoRequest request = new PlayerInfoRequest(userId);
		PlayerInfoResponse response = new PlayerInfoResponse();
		connection.send(request, response);
		return response.getPlayerInfo();
	}

	/**
	 * Returns the rank list from the reply with no caching.
	 */
	public final List requestRankList(int type) throws GameException {
		RankListRequest request = new RankListRequest(type);
		RankListResponse response = new RankListResponse();
		connection.send(request, response);
		return response.getList();
	}

	/**
	 * Sends ids in groups of 10. For example, 23 ids go out as [0,10), [10,20) and [20,23). The
	 * results are cached only once every group has succeeded.
	 */
	public final List requestHeroInfos(List heroIds) throws GameException {
		List result = new ArrayList<>();
		// queried in chunks of 10 ids
		for (int i = 0; i < heroIds.size(); i += 10) {
			// The same clamp as in requestUserBriefs keeps the last subList inside the list.
			List part = heroIds.subList(i, i + 10 > heroIds.size() ? heroIds.size() : i + 10);
			HeroInfoQueryRequest request = new HeroInfoQueryRequest(part);
			HeroInfoQueryResponse response = new HeroInfoQueryResponse();
			connection.send(request, response);
			result.addAll(response.getList());
		}
		CacheManager.cacheHeroInfos(result);
		return result;
	}

	/**
	 * Approving an invite returns nothing. Failure arrives as a GameException.
	 */
	public final void requestGuildInviteApprove(int guildId, int userId) throws GameException {
		GuildInviteApproveRequest request = new GuildInviteApproveRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Only the fief part of the reply is returned.
	 */
	public final RewardBundle requestFiefReceive(long fiefId) throws GameException {
		FiefReceiveRequest request = new FiefReceiveRequest(fiefId);
		FiefResponse response = new FiefResponse();
		connection.send(request, response);
		return response.getFief();
	}

	/**
	 * Only the manor part of the reply is returned. requestManorPopRecover reads its reply with
	 * the same response type.
	 */
	public final RewardBundle requestManorReceiveAll() throws GameException {
		ManorReceiveAllRequest request = new ManorReceiveAllRequest();
		ManorReceiveAllResponse response = new ManorReceiveAllResponse();
		connection.send(request, response);
		return response.getManor();
	}

	/**
	 * Only the quest part of the reply is returned.
	 */
	public final RewardBundle requestQuestInfo(int questId) throws GameException {
		QuestInfoRequest request = new QuestInfoRequest(questId);
		QuestResponse response = new QuestResponse();
		connection.send(request, response);
		return response.getQuest();
	}

	/**
	 * One request for all ids, with no chunking. The users are cached, but unlike
	 * requestUserBriefs and requestFiefDetail, GameContext.listener is not told.
	 */
	public final List requestUserInfos(List userIds) throws GameException {
		UserInfoQueryRequest request = new UserInfoQueryRequest(userIds);
		UserListResponse response = new UserListResponse();
		connection.send(request, response);
		CacheManager.cacheUsers(response.getItems());
		return response.getItems();
	}

	public final void requestGuildMemberRemove(int guildId, int userId) throws GameException {
		GuildMemberRemoveRequest request = new GuildMemberRemoveRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Sends the fief id and returns nothing.
	 */
	public final void requestFavoriteFiefAdd(long fiefId) throws GameException {
		FavoriteFiefAddRequest request = new FavoriteFiefAddRequest(fiefId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Uses a ManorLayDownRequest and returns the ManorLoadResponse as parsed.
	 */
	public final ManorLoadResponse requestManorLoad(long id) throws GameException {
		ManorLayDownRequest request = new ManorLayDownRequest(id);
		ManorLoadResponse response = new ManorLoadResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Troop info and stats of a lord come together in one reply.
	 */
	public final TroopInfoResponse requestTroopInfo(int userId) throws GameException {
		// Sends the same LordTroopInfoQueryRequest as requestLordTroops. Only the response type
		// reading the reply differs.
		LordTroopInfoQueryRequest request = new LordTroopInfoQueryRequest(userId);
		TroopInfoResponse response = new TroopInfoResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Another lord's troops, each a unit and its count.
	 */
	public final List requestLordTroops(int userId) throws GameException {
		// Same request as requestTroopInfo, but the reply is read by a ListResponse, and only its
		// list is returned.
		LordTroopInfoQueryRequest request = new LordTroopInfoQueryRequest(userId);
		ListResponse response = new ListResponse();
		connection.send(request, response);
		return response.getList();
	}

	/**
	 * Returns the ManorUpdateResponse as parsed.
	 */
	public final ManorUpdateResponse requestManorDetail(int manorId) throws GameException {
		ManorDetailRequest request = new ManorDetailRequest(manorId);
		ManorUpdateResponse response = new ManorUpdateResponse();
		connection.send(request, response);
		return response;
	}

	public final ActivityInfo requestFiefInfo(long fiefId) throws GameException {
		// The reply's fief part is returned as an ActivityInfo.
		FiefInfoQueryRequest request = new FiefInfoQueryRequest(fiefId);
		FiefInfoResponse response = new FiefInfoResponse();
		connection.send(request, response);
		return response.getFief();
	}

	public final void requestGuildInviteRemove(int guildId, int userId) throws GameException {
		GuildInviteRemoveRequest request = new GuildInviteRemoveRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Guild ranks are read with the same UserRankResponse type as requestRank.
	 */
	public final UserRankResponse requestGuildRank(int type, int page) throws GameException {
		GuildRankRequest request = new GuildRankRequest(type, page);
		UserRankResponse response = new UserRankResponse();
		connection.send(request, response);
		return response;
	}

	public final TimedEventResponse requestHeartbeat(List orders) throws GameException {
		// The orders list goes out with the heartbeat, and the timed-event reply is returned for
		// the caller to process.
		HeartbeatRequest request = new HeartbeatRequest(orders);
		TimedEventResponse response = new TimedEventResponse();
		connection.send(request, response);
		return response;
	}

	public final void requestGuildQuit(int guildId) throws GameException {
		GuildMemberQuitRequest request = new GuildMemberQuitRequest(guildId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final void requestFavoriteFiefDelete(long fiefId) throws GameException {
		FavoriteFiefDelRequest request = new FavoriteFiefDelRequest(fiefId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Sends a RichGuildVersionRequest for the type and returns the single integer in the reply.
	 */
	public final int requestCount(int type) throws GameException {
		RichGuildVersionRequest request = new RichGuildVersionRequest(type);
		IntResponse response = new IntResponse();
		connection.send(request, response);
		return response.getValue();
	}

	/**
	 * Returns the evolve reply as parsed.
	 */
	public final HeroEvolveResponse requestHeroEvolve(long heroId, int type) throws GameException {
		HeroEvolveRequest request = new HeroEvolveRequest(heroId, type);
		HeroEvolveResponse response = new HeroEvolveResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Converts each BattleLogInfo in the reply to a BattleLog through BattleLog.fromInfo.
	 */
	public final List requestBattleLogs() throws GameException {
		BattleLogListRequest request = new BattleLogListRequest();
		BattleLogListResponse response = new BattleLogListResponse();
		connection.send(request, response);
		List infos = response.getList();
		List logs = new ArrayList<>();
		// A null or empty list from the reply gives an empty result list rather than null.
		if (infos != null && infos.size() != 0) {
			// The cast is unchecked, so a non-BattleLogInfo element in the reply would fail here
			// with a ClassCastException.
			for (BattleLogInfo info : (List<BattleLogInfo>) infos) {
				logs.add(BattleLog.fromInfo(info));
			}
		}
		return logs;
	}

	public final void requestMailRead(long mailId) throws GameException {
		MailReadRequest request = new MailReadRequest(mailId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Differs from requestGuildInfo only in the request type sent. Both return the Squad from a
	 * RichGuildInfoResponse.
	 */
	public final Squad requestGuildDetail(int guildId) throws GameException {
		RichGuildInfoQueryRequest request = new RichGuildInfoQueryRequest(guildId);
		RichGuildInfoResponse response = new RichGuildInfoResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Returns the friend list from the reply with no caching.
	 */
	public final List requestFriendList() throws GameException {
		FriendListRequest request = new FriendListRequest();
		FriendListResponse response = new FriendListResponse();
		connection.send(request, response);
		return response.getFriends();
	}

	/**
	 * Returns the manor list from the reply.
	 */
	public final List requestManorList(int type) throws GameException {
		ManorListRequest request = new ManorListRequest(type);
		ManorListResponse response = new ManorListResponse();
		connection.send(request, response);
		return response.getManors();
	}

	/**
	 * Resets the building locally only after the server has answered without error.
	 */
	public final RewardBundle requestBuildingReset(int buildingId, long time) throws GameException {
		BuildingResetRequest request = new BuildingResetRequest(buildingId, time);
		BuildingResponse response = new BuildingResponse();
		connection.send(request, response);
		// The building is looked up in GameState.cityInfo. If it is not there, no local reset
		// happens, but the reward is still returned.
		Building building = GameState.cityInfo.findSlotById(buildingId);
		if (building != null) {
			building.reset();
		}
		return response.getResult();
	}

	/**
	 * Sends the same HeroAbandonRequest as requestHeroAbandon, with a long id, and returns the
	 * PlayerRefreshResponse.
	 */
	public final PlayerRefreshResponse requestHeroDismiss(long heroId) throws GameException {
		HeroAbandonRequest request = new HeroAbandonRequest(heroId);
		PlayerRefreshResponse response = new PlayerRefreshResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The blacklist comes back as user items and is not cached.
	 */
	public final List requestBlacklist() throws GameException {
		BlacklistRequest request = new BlacklistRequest();
		UserListResponse response = new UserListResponse();
		connection.send(request, response);
		return response.getItems();
	}

	public final RewardBundle requestDailyReward() throws GameException {
		UserCheckinRequest request = new UserCheckinRequest();
		UserDataResponse response = new UserDataResponse();
		connection.send(request, response);
		// Runs only after the check-in reply arrives, and needs GameState.session to be non-null.
		GameState.session.collect();
		return response.getResult();
	}

	/**
	 * Sends position, level and count, and returns the ManorResponse as parsed.
	 */
	public final ManorResponse requestManorDraft(int posX, int posY, int level, int count) throws GameException {
		ManorDraftRequest request = new ManorDraftRequest(posX, posY, level, count);
		ManorResponse response = new ManorResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Name, level and notice are sent as given, and the GuildResponse comes back whole.
	 */
	public final GuildResponse requestGuildInfoUpdate(int guildId, String name, int level, String notice) throws GameException {
		GuildInfoUpdateRequest request = new GuildInfoUpdateRequest(guildId, name, level, notice);
		GuildResponse response = new GuildResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Returns the dungeon state after the reset as parsed.
	 */
	public final DungeonStateResponse requestDungeonReset(int worldId, int stageId, int index, int mode) throws GameException {
		DungeonResetRequest request = new DungeonResetRequest(worldId, stageId, index, mode);
		DungeonStateResponse response = new DungeonStateResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The reward reply is read with an ItemBuyResponse2, and only its result is returned.
	 */
	public final RewardBundle requestDungeonReward(int rewardId) throws GameException {
		DungeonRewardRequest request = new DungeonRewardRequest(rewardId);
		ItemBuyResponse2 response = new ItemBuyResponse2();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Returns the troop reply for the received manor.
	 */
	public final ManorTroopResponse requestManorReceive(int manorId) throws GameException {
		ManorReceiveRequest request = new ManorReceiveRequest(manorId);
		ManorTroopResponse response = new ManorTroopResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The time value given here is also what requestBattleConfirmBuyUnit sends to confirm the
	 * purchase.
	 */
	public final BattleUnitResponse requestBattleBuyUnit(long time, int level) throws GameException {
		BattleBuyUnitRequest request = new BattleBuyUnitRequest(time, level);
		BattleUnitResponse response = new BattleUnitResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Confirms with the time value only, and no reply data is read.
	 */
	public final void requestBattleConfirmBuyUnit(long time) throws GameException {
		BattleConfirmBuyUnitRequest request = new BattleConfirmBuyUnitRequest(time);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * The reply is read like a receive-all reply, so the refilled population reaches
	 * GameState.cityInfo before the reward is returned.
	 */
	public final RewardBundle requestManorPopRecover() throws GameException {
		// No arguments are sent, and only the manor part of the reply is returned.
		ManorPopRecoverRequest request = new ManorPopRecoverRequest();
		ManorReceiveAllResponse response = new ManorReceiveAllResponse();
		connection.send(request, response);
		return response.getManor();
	}

	/**
	 * The reply is read as a ServerLoginResponse, and only its session is returned.
	 */
	public final LevelCache requestRichOtherUserInfo(int userId, long mask) throws GameException {
		RichOtherUserInfoQueryRequest request = new RichOtherUserInfoQueryRequest(userId, mask);
		ServerLoginResponse response = new ServerLoginResponse();
		connection.send(request, response);
		return response.getSession();
	}

	/**
	 * Buys or upgrades to a castle building level, paying in money (category 1) or currency (2);
	 * the reply carries the rewards and the city.
	 */
	public final ItemBuyResponse requestManorBuildingBuy(int category, int buildingId) throws GameException {
		// Returns the full ItemBuyResponse, the same response type that requestItemBuy reads.
		ManorBuildingBuyRequest request = new ManorBuildingBuyRequest(category, buildingId);
		ItemBuyResponse response = new ItemBuyResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Sends level and kind, and returns the ItemBuyResponse as parsed.
	 */
	public final ItemBuyResponse requestItemBuy(int level, int kind) throws GameException {
		ItemBuyRequest request = new ItemBuyRequest(level, kind);
		ItemBuyResponse response = new ItemBuyResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The hero id and the list of hero ids go out together. The HeroResponse comes back whole.
	 */
	public final HeroResponse requestHeroDevour(long heroId, List heroIds) throws GameException {
		HeroDevourRequest request = new HeroDevourRequest(heroId, heroIds);
		HeroResponse response = new HeroResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Armies from the reply's item infos are loaded before the whole response is returned.
	 */
	public final ItemListResponse requestHotUserScoreInfo(int battleType, PagedList page) throws GameException {
		HotUserScoreInfoRequest request = new HotUserScoreInfoRequest(battleType, page);
		ItemListResponse response = new ItemListResponse();
		connection.send(request, response);
		CacheManager.loadArmies(response.getItemInfos());
		return response;
	}

	/**
	 * Returns the HeroFlagResponse as parsed.
	 */
	public final HeroFlagResponse requestHeroSkillStudy(long heroId, int skillId, int targetId) throws GameException {
		HeroSkillStudyRequest request = new HeroSkillStudyRequest(heroId, skillId, targetId);
		HeroFlagResponse response = new HeroFlagResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Sends the hero id and skill id, and reads no reply data.
	 */
	public final void requestHeroSkillAbandon(long heroId, int skillId) throws GameException {
		HeroSkillAbandonRequest request = new HeroSkillAbandonRequest(heroId, skillId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Finishes what requestHeroEnhance started. The reply is read as the same HeroDetailResponse
	 * that requestHeroDetail returns.
	 */
	public final HeroDetailResponse requestHeroEnhanceFinish(long heroId, int itemId) throws GameException {
		HeroEnhanceFinishRequest request = new HeroEnhanceFinishRequest(heroId, itemId);
		HeroDetailResponse response = new HeroDetailResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Only a GameException reports failure, and no local guild state changes here.
	 */
	public final void requestGuildLeaderAssign(int guildId, int userId) throws GameException {
		GuildLeaderAssignRequest request = new GuildLeaderAssignRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Returns the fief list from the reply.
	 */
	public final List requestFavoriteFiefQuery() throws GameException {
		FavoriteFiefQueryRequest request = new FavoriteFiefQueryRequest();
		FiefListResponse response = new FiefListResponse();
		connection.send(request, response);
		return response.getFiefs();
	}

	/**
	 * Uses the same FiefListResponse as requestFavoriteFiefQuery.
	 */
	public final List requestLordFiefId(int userId) throws GameException {
		LordFiefIdRequest request = new LordFiefIdRequest(userId);
		FiefListResponse response = new FiefListResponse();
		connection.send(request, response);
		return response.getFiefs();
	}

	/**
	 * The three strings are sent unchanged, and the IntPairResponse is returned whole.
	 */
	public final IntPairResponse requestAccountRestore(String identifier, String oldIdentifier, String encodedData) throws GameException {
		AccountRestoreRequest request = new AccountRestoreRequest(identifier, oldIdentifier, encodedData);
		IntPairResponse response = new IntPairResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Only the account from the reply is returned. Unlike requestRegister, nothing is saved to
	 * file storage here.
	 */
	public final LevelCache2 requestAccountRestore2(int key, int value, String mac) throws GameException {
		AccountRestoreRequest2 request = new AccountRestoreRequest2(key, value, mac);
		AccountInfoResponse response = new AccountInfoResponse();
		connection.send(request, response);
		return response.getAccount();
	}

	/**
	 * The battle report is filled from the reply's result and items before the response is
	 * returned.
	 */
	public final RichBattleInfoResponse requestRichBattleInfo(long recordId) throws GameException {
		RichBattleInfoRequest request = new RichBattleInfoRequest(recordId);
		RichBattleInfoResponse response = new RichBattleInfoResponse();
		connection.send(request, response);
		CacheManager.populateBattleReport(response.getResult(), response.getItems());
		return response;
	}

	/**
	 * The reply is read with a ManorListResponse, and its manor list is returned.
	 */
	public final List requestUserHeroInfo(int userId, List heroIds) throws GameException {
		UserHeroInfoQueryRequest request = new UserHeroInfoQueryRequest(userId, heroIds);
		ManorListResponse response = new ManorListResponse();
		connection.send(request, response);
		return response.getManors();
	}

	/**
	 * Returns the city list from the search reply.
	 */
	public final List requestUserSearch(PagedList page, List params, List ids) throws GameException {
		UserSearchRequest request = new UserSearchRequest(page, params, ids);
		CityListResponse response = new CityListResponse();
		connection.send(request, response);
		return response.getCities();
	}

	/**
	 * Sends the user id and reads nothing back.
	 */
	public final void requestBlacklistDelete(int userId) throws GameException {
		BlacklistDelRequest request = new BlacklistDelRequest(userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * Sends the user id and reads nothing back.
	 */
	public final void requestBlacklistAdd(int userId) throws GameException {
		BlacklistAddRequest request = new BlacklistAddRequest(userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	/**
	 * The reply is read as a TimeResponse and returned whole.
	 */
	public final TimeResponse requestEmptyZone(long worldId) throws GameException {
		EmptyZoneQueryRequest request = new EmptyZoneQueryRequest(worldId);
		TimeResponse response = new TimeResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Sends type, area and target, and returns the TradeResponse as parsed.
	 */
	public final TradeResponse requestTradeOffer(int type, int areaId, long targetId) throws GameException {
		TradeOfferRequest request = new TradeOfferRequest(type, areaId, targetId);
		TradeResponse response = new TradeResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Takes the same three parameters as requestTradeOffer but sends a SkillLearnRequest.
	 */
	public final SkillLearnResponse requestSkillLearn(int type, int areaId, long targetId) throws GameException {
		SkillLearnRequest request = new SkillLearnRequest(type, areaId, targetId);
		SkillLearnResponse response = new SkillLearnResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Only the role part of the RoleResponse is returned.
	 */
	public final RewardBundle requestTrainingComplete(int trainNumber, long millis) throws GameException {
		TrainingCompleteRequest request = new TrainingCompleteRequest(trainNumber, millis);
		RoleResponse response = new RoleResponse();
		connection.send(request, response);
		return response.getRole();
	}
}
