package com.branelia.kingdoms2.server;

import com.branelia.kingdoms2.app.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.http.HttpConnection;
import com.branelia.kingdoms2.model.Account;
import com.branelia.kingdoms2.model.Army;
import com.branelia.kingdoms2.model.BattleLog;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.Castle;
import com.branelia.kingdoms2.model.FiefData;
import com.branelia.kingdoms2.model.FiefInfo;
import com.branelia.kingdoms2.model.ManorDetail;
import com.branelia.kingdoms2.model.QuestInfo;
import com.branelia.kingdoms2.model.ResultInfo;
import com.branelia.kingdoms2.model.UserData;
import com.branelia.kingdoms2.model.UserStat;
import com.branelia.kingdoms2.net.AccountBindRequest;
import com.branelia.kingdoms2.net.AccountBindRequest2;
import com.branelia.kingdoms2.net.AccountBindResponse;
import com.branelia.kingdoms2.net.AccountFetchRequest;
import com.branelia.kingdoms2.net.AccountInfoResponse;
import com.branelia.kingdoms2.net.AccountQueryRequest;
import com.branelia.kingdoms2.net.AccountResponse;
import com.branelia.kingdoms2.net.AccountUpdateRequest;
import com.branelia.kingdoms2.net.AccountUpdateResponse;
import com.branelia.kingdoms2.net.ArmEnhanceRequest;
import com.branelia.kingdoms2.net.ArmEnhanceResponse;
import com.branelia.kingdoms2.net.AttackRequest;
import com.branelia.kingdoms2.net.AttackResponse;
import com.branelia.kingdoms2.net.BatchUpdateRequest;
import com.branelia.kingdoms2.net.BatchUpdateResponse;
import com.branelia.kingdoms2.net.BattleInfoByFiefRequest;
import com.branelia.kingdoms2.net.BattleLogListRequest;
import com.branelia.kingdoms2.net.BattleLogListResponse;
import com.branelia.kingdoms2.net.BlacklistRequest;
import com.branelia.kingdoms2.net.BlacklistResponse;
import com.branelia.kingdoms2.net.BriefListResponse;
import com.branelia.kingdoms2.net.BuildingBuyRequest;
import com.branelia.kingdoms2.net.BuildingBuyResponse;
import com.branelia.kingdoms2.net.BuildingResetRequest;
import com.branelia.kingdoms2.net.BuildingResetResponse;
import com.branelia.kingdoms2.net.BuildingUpgradeRequest;
import com.branelia.kingdoms2.net.BuildingUpgradeResponse;
import com.branelia.kingdoms2.net.CastleUpdateRequest;
import com.branelia.kingdoms2.net.CastleUpdateResponse;
import com.branelia.kingdoms2.net.ChannelActivateRequest;
import com.branelia.kingdoms2.net.CountQueryRequest;
import com.branelia.kingdoms2.net.CountQueryResponse;
import com.branelia.kingdoms2.net.DailyRewardRequest;
import com.branelia.kingdoms2.net.DailyRewardResponse;
import com.branelia.kingdoms2.net.EmptyResponse;
import com.branelia.kingdoms2.net.FavoriteFiefAddRequest;
import com.branelia.kingdoms2.net.FavoriteFiefDelRequest;
import com.branelia.kingdoms2.net.FeedbackRequest;
import com.branelia.kingdoms2.net.FeedbackResponse;
import com.branelia.kingdoms2.net.FiefAbandonRequest;
import com.branelia.kingdoms2.net.FiefBriefQueryRequest;
import com.branelia.kingdoms2.net.FiefBriefQueryResponse;
import com.branelia.kingdoms2.net.FiefDataRequest;
import com.branelia.kingdoms2.net.FiefDataResponse;
import com.branelia.kingdoms2.net.FiefDetailRequest;
import com.branelia.kingdoms2.net.FiefDetailResponse;
import com.branelia.kingdoms2.net.FiefHeroSelectRequest;
import com.branelia.kingdoms2.net.FiefHeroSelectResponse;
import com.branelia.kingdoms2.net.FiefInfoQueryRequest;
import com.branelia.kingdoms2.net.FiefInfoQueryResponse;
import com.branelia.kingdoms2.net.FiefQueryRequest;
import com.branelia.kingdoms2.net.FiefQueryResponse;
import com.branelia.kingdoms2.net.FiefReceiveRequest;
import com.branelia.kingdoms2.net.FiefReceiveResponse;
import com.branelia.kingdoms2.net.FiefTroopInfoRequest;
import com.branelia.kingdoms2.net.FiefTroopInfoResponse;
import com.branelia.kingdoms2.net.FiefTroopRequest;
import com.branelia.kingdoms2.net.FiefTroopResponse;
import com.branelia.kingdoms2.net.FormationRequest;
import com.branelia.kingdoms2.net.FormationResponse;
import com.branelia.kingdoms2.net.FriendAddRequest;
import com.branelia.kingdoms2.net.FriendAddResponse;
import com.branelia.kingdoms2.net.FriendDeleteRequest;
import com.branelia.kingdoms2.net.FriendListRequest;
import com.branelia.kingdoms2.net.FriendListResponse;
import com.branelia.kingdoms2.net.GameEnterRequest;
import com.branelia.kingdoms2.net.GameEnterResponse;
import com.branelia.kingdoms2.net.GuildActionRequest;
import com.branelia.kingdoms2.net.GuildActionResponse;
import com.branelia.kingdoms2.net.GuildBriefQueryRequest;
import com.branelia.kingdoms2.net.GuildBriefQueryResponse;
import com.branelia.kingdoms2.net.GuildCreateRequest;
import com.branelia.kingdoms2.net.GuildCreateResponse;
import com.branelia.kingdoms2.net.GuildDetailRequest;
import com.branelia.kingdoms2.net.GuildDetailResponse;
import com.branelia.kingdoms2.net.GuildInfoRequest;
import com.branelia.kingdoms2.net.GuildInfoResponse;
import com.branelia.kingdoms2.net.GuildInviteApproveRequest;
import com.branelia.kingdoms2.net.GuildInviteAskRequest;
import com.branelia.kingdoms2.net.GuildInviteRemoveRequest;
import com.branelia.kingdoms2.net.GuildLogRequest;
import com.branelia.kingdoms2.net.GuildLogResponse;
import com.branelia.kingdoms2.net.GuildMemberQueryRequest;
import com.branelia.kingdoms2.net.GuildMemberQueryResponse;
import com.branelia.kingdoms2.net.GuildMemberQuitRequest;
import com.branelia.kingdoms2.net.GuildMemberRemoveRequest;
import com.branelia.kingdoms2.net.GuildRankRequest;
import com.branelia.kingdoms2.net.GuildRankResponse;
import com.branelia.kingdoms2.net.HeartbeatRequest;
import com.branelia.kingdoms2.net.HeartbeatResponse;
import com.branelia.kingdoms2.net.HeroAbandonRequest;
import com.branelia.kingdoms2.net.HeroDetailRequest;
import com.branelia.kingdoms2.net.HeroDetailResponse;
import com.branelia.kingdoms2.net.HeroDismissRequest;
import com.branelia.kingdoms2.net.HeroDismissResponse;
import com.branelia.kingdoms2.net.HeroEnhanceRequest;
import com.branelia.kingdoms2.net.HeroEnhanceResponse;
import com.branelia.kingdoms2.net.HeroEvolveRequest;
import com.branelia.kingdoms2.net.HeroEvolveResponse;
import com.branelia.kingdoms2.net.HeroInfoQueryRequest;
import com.branelia.kingdoms2.net.HeroInfoQueryResponse;
import com.branelia.kingdoms2.net.HeroOperationRequest;
import com.branelia.kingdoms2.net.HeroOperationResponse;
import com.branelia.kingdoms2.net.HeroRefreshRequest;
import com.branelia.kingdoms2.net.HeroRefreshResponse;
import com.branelia.kingdoms2.net.HeroStaminaRecoveryRequest;
import com.branelia.kingdoms2.net.ItemSellRequest;
import com.branelia.kingdoms2.net.ItemSellResponse;
import com.branelia.kingdoms2.net.ItemUseRequest;
import com.branelia.kingdoms2.net.ItemUseResponse;
import com.branelia.kingdoms2.net.LevelQueryRequest;
import com.branelia.kingdoms2.net.LevelQueryResponse;
import com.branelia.kingdoms2.net.LoginRequest;
import com.branelia.kingdoms2.net.LoginResponse;
import com.branelia.kingdoms2.net.LogoutRequest;
import com.branelia.kingdoms2.net.LordInfoRequest;
import com.branelia.kingdoms2.net.LordInfoResponse;
import com.branelia.kingdoms2.net.MachinePlayRequest;
import com.branelia.kingdoms2.net.MachinePlayResponse;
import com.branelia.kingdoms2.net.MailReadRequest;
import com.branelia.kingdoms2.net.ManorDetailRequest;
import com.branelia.kingdoms2.net.ManorDetailResponse;
import com.branelia.kingdoms2.net.ManorInfoRequest;
import com.branelia.kingdoms2.net.ManorInfoResponse;
import com.branelia.kingdoms2.net.ManorListRequest;
import com.branelia.kingdoms2.net.ManorListResponse;
import com.branelia.kingdoms2.net.ManorLoadRequest;
import com.branelia.kingdoms2.net.ManorLoadResponse;
import com.branelia.kingdoms2.net.ManorReceiveAllRequest;
import com.branelia.kingdoms2.net.ManorReceiveAllResponse;
import com.branelia.kingdoms2.net.MarchRequest;
import com.branelia.kingdoms2.net.MarchResponse;
import com.branelia.kingdoms2.net.MessagePostRequest;
import com.branelia.kingdoms2.net.MessagePostResponse;
import com.branelia.kingdoms2.net.PlayerInfoRequest;
import com.branelia.kingdoms2.net.PlayerInfoResponse;
import com.branelia.kingdoms2.net.QueryServerResponse;
import com.branelia.kingdoms2.net.QuestFinishRequest;
import com.branelia.kingdoms2.net.QuestFinishResponse;
import com.branelia.kingdoms2.net.QuestInfoRequest;
import com.branelia.kingdoms2.net.QuestInfoResponse;
import com.branelia.kingdoms2.net.RankListRequest;
import com.branelia.kingdoms2.net.RankListResponse;
import com.branelia.kingdoms2.net.RankRequest;
import com.branelia.kingdoms2.net.RankResponse;
import com.branelia.kingdoms2.net.RegisterRequest;
import com.branelia.kingdoms2.net.ReinforceRequest;
import com.branelia.kingdoms2.net.ReinforceResponse;
import com.branelia.kingdoms2.net.ServerWhereRequest;
import com.branelia.kingdoms2.net.StaticGuildDataRequest;
import com.branelia.kingdoms2.net.StaticGuildDataResponse;
import com.branelia.kingdoms2.net.StaticUserDataRequest;
import com.branelia.kingdoms2.net.StaticUserDataResponse;
import com.branelia.kingdoms2.net.TechStudyRequest;
import com.branelia.kingdoms2.net.TechStudyResponse;
import com.branelia.kingdoms2.net.TroopDispatchRequest;
import com.branelia.kingdoms2.net.TroopDispatchResponse;
import com.branelia.kingdoms2.net.TroopInfoRequest;
import com.branelia.kingdoms2.net.TroopInfoResponse;
import com.branelia.kingdoms2.net.TroopMoveRequest;
import com.branelia.kingdoms2.net.UserBattleInfoRequest;
import com.branelia.kingdoms2.net.UserBattleInfoResponse;
import com.branelia.kingdoms2.net.UserBriefQueryRequest;
import com.branelia.kingdoms2.net.UserBriefQueryResponse;
import com.branelia.kingdoms2.net.UserDataResponse;
import com.branelia.kingdoms2.net.UserDataSynRequest;
import com.branelia.kingdoms2.net.UserDetailRequest;
import com.branelia.kingdoms2.net.UserDetailResponse;
import com.branelia.kingdoms2.net.UserInfoQueryRequest;
import com.branelia.kingdoms2.net.UserInfoQueryResponse;
import com.branelia.kingdoms2.net.UserNameQueryRequest;
import com.branelia.kingdoms2.net.UserNameQueryResponse;
import com.branelia.kingdoms2.net.UserQueryRequest;
import com.branelia.kingdoms2.net.UserQueryResponse;
import com.branelia.kingdoms2.net.UserStatRequest;
import com.branelia.kingdoms2.net.UserStatResponse;
import com.branelia.kingdoms2.proto.BattleLogInfo;
import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.proto.GuildLogDataType;
import com.branelia.kingdoms2.proto.MachinePlayType;
import com.branelia.kingdoms2.proto.PlayerInfo;
import com.branelia.kingdoms2.proto.UserDataType;

import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public final class ServerApi {
	/**
	 * Created eagerly when the class loads, so the constructor's HttpConnection.create() runs
	 * then, before any network use.
	 */
	private static final ServerApi INSTANCE = new ServerApi();

	private HttpConnection connection;

	private ServerApi() {
		connection = HttpConnection.create();
	}

	/**
	 * Both static entry points lock on the class, so two threads cannot run connect() at the same
	 * time through them. The instance methods below are not synchronized and share the one
	 * connection.
	 */
	public static synchronized ServerApi getInstance() throws GameException {
		if (INSTANCE.connection.needsConnect()) {
			INSTANCE.connect();
		}
		return INSTANCE;
	}

	/**
	 * Unlike getInstance, this always rebuilds the connection, even when needsConnect() would say
	 * it is not needed.
	 */
	public static synchronized void reconnect() throws GameException {
		INSTANCE.connect();
	}

	/**
	 * Always closes the current connection first, so a reconnect never leaves an old socket open
	 * beside the new one. The server address comes from a ServerWhereRequest on that same
	 * connection object, so the query has to finish before connect() can use its address and port.
	 * If the query or connect fails with a GameException caused by SocketTimeoutException, the
	 * code disconnects, queries once more and keeps only the new port; the address stays whatever
	 * the connection already holds. Any other GameException, or a second failure inside the catch
	 * block, goes to the caller.
	 */
	private void connect() throws GameException {
		connection.close();
		
		QueryServerResponse response = new QueryServerResponse();
		try {
			connection.send(new ServerWhereRequest(), response);
			connection.connect(response.getAddress(), response.getPort());
		}
		catch (GameException e) {
			Throwable cause = e.getCause();
			// on a timeout, query again and only take over the port
			if (cause != null && cause instanceof SocketTimeoutException) {
				connection.disconnect();
				connection.send(new ServerWhereRequest(), response);
				connection.setPort(response.getPort());
			} else {
				throw e;
			}
		}
	}

	public final BriefListResponse requestRecords(long fiefId, int start, int count) throws GameException {
		BattleInfoByFiefRequest request = new BattleInfoByFiefRequest(fiefId,
			start, count);
		BriefListResponse response = new BriefListResponse();
		connection.send(request, response);
		return response;
	}

	public final AccountBindResponse requestAccountBind(BindingType bindingType, String account, int code, int flags) throws GameException {
		AccountBindRequest request = new AccountBindRequest(bindingType, account, code, flags);
		AccountBindResponse response = new AccountBindResponse();
		connection.send(request, response);
		return response;
	}

	public final FeedbackResponse requestFeedback(String title, String content, String contact) throws GameException {
		FeedbackRequest request = new FeedbackRequest(title, content, contact);
		FeedbackResponse response = new FeedbackResponse();
		connection.send(request, response);
		return response;
	}

	public final BatchUpdateResponse requestBatchUpdate(List cacheTypes, List cacheIds) throws GameException {
		BatchUpdateRequest request = new BatchUpdateRequest(cacheTypes, cacheIds);
		BatchUpdateResponse response = new BatchUpdateResponse();
		connection.send(request, response);
		return response;
	}

	public final HeroOperationResponse requestHeroOperation(long heroId, int type, List items, long targetId) throws GameException {
		HeroOperationRequest request = new HeroOperationRequest(heroId, type, items, targetId);
		HeroOperationResponse response = new HeroOperationResponse();
		connection.send(request, response);
		return response;
	}

	public final MessagePostResponse requestMessagePost(int type, String receiver, int channel, String text) throws GameException {
		MessagePostRequest request = new MessagePostRequest(type, receiver, channel, text);
		MessagePostResponse response = new MessagePostResponse();
		connection.send(request, response);
		return response;
	}

	public final UserQueryResponse requestUserQuery(List ids) throws GameException {
		UserQueryRequest request = new UserQueryRequest(ids);
		UserQueryResponse response = new UserQueryResponse();
		connection.send(request, response);
		return response;
	}

	public final ReinforceResponse requestReinforce(long fiefId, List heroIds) throws GameException {
		ReinforceRequest request = new ReinforceRequest(fiefId, heroIds);
		ReinforceResponse response = new ReinforceResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The users in the response are cached before the listener hears of them, so a listener that
	 * reads the cache sees the new data.
	 */
	public final FiefDetailResponse requestFiefDetail(int type, FiefInfo fief) throws GameException {
		FiefDetailRequest request = new FiefDetailRequest(type, fief);
		FiefDetailResponse response = new FiefDetailResponse();
		connection.send(request, response);
		CacheManager.cacheUsers(response.getUsers());
		// The listener is optional; with none set only the cache is updated.
		if (GameContext.get().getListener() != null) {
			GameContext.get().getListener()
				.onUsersChanged(response.getUsers());
		}
		return response;
	}

	/**
	 * Passes flag 0 to the four-argument form.
	 */
	public final RankResponse requestRank(int type, long id, int page) throws GameException {
		return requestRank(type, id, page, 0);
	}

	public final RankResponse requestRank(int type, long id, int page, int flag) throws GameException {
		RankRequest request = new RankRequest(type, id, page, flag);
		RankResponse response = new RankResponse();
		connection.send(request, response);
		return response;
	}

	public final StaticUserDataResponse requestStaticUserData(UserDataType dataType) throws GameException {
		StaticUserDataRequest request = new StaticUserDataRequest(dataType);
		StaticUserDataResponse response = new StaticUserDataResponse();
		connection.send(request, response);
		return response;
	}

	public final ArmEnhanceResponse requestArmEnhance(int armId, int type, int count, int cost) throws GameException {
		ArmEnhanceRequest request = new ArmEnhanceRequest(armId, type, count, cost);
		ArmEnhanceResponse response = new ArmEnhanceResponse();
		connection.send(request, response);
		return response;
	}

	public final HeroDetailResponse requestHeroDetail(long heroId) throws GameException {
		HeroDetailRequest request = new HeroDetailRequest(heroId);
		HeroDetailResponse response = new HeroDetailResponse();
		connection.send(request, response);
		return response;
	}

	public final StaticGuildDataResponse requestStaticGuildData(GuildLogDataType dataType, int queryType, long start, int count) throws GameException {
		StaticGuildDataRequest request = new StaticGuildDataRequest(dataType,
			queryType, start, count);
		StaticGuildDataResponse response = new StaticGuildDataResponse();
		connection.send(request, response);
		return response;
	}

	public final MachinePlayResponse requestMachinePlay(MachinePlayType machinePlayType, long id, int count) throws GameException {
		MachinePlayRequest request = new MachinePlayRequest(machinePlayType, id, count);
		MachinePlayResponse response = new MachinePlayResponse();
		connection.send(request, response);
		return response;
	}

	public final FiefHeroSelectResponse requestHeroSelect(int type, int heroId, long fiefId) throws GameException {
		FiefHeroSelectRequest request = new FiefHeroSelectRequest(type, heroId,
			fiefId);
		FiefHeroSelectResponse response = new FiefHeroSelectResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The building the server returns replaces the local entry under buildingId, even when the
	 * response holds none; the map's own rules decide what happens with a null value.
	 */
	public final FormationResponse requestFormation(int buildingId, int type, int slot, long heroId, List troops, int count, int flag) throws GameException {
		FormationRequest request = new FormationRequest(buildingId, type, slot, heroId,
			troops, count, flag);
		FormationResponse response = new FormationResponse();
		connection.send(request, response);
		GameState.buildings.put(buildingId, response.getBuilding());
		return response;
	}

	public final AttackResponse requestAttack(int fiefType, long fiefId, int heroId, int troopId, List items, long targetId) throws GameException {
		AttackRequest request = new AttackRequest(fiefType, fiefId, heroId, troopId, items,
			targetId);
		AttackResponse response = new AttackResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The army id and owner id are read from the Army object; the army must not be null.
	 */
	public final MarchResponse requestMarch(Army army, int type, int troopId, List items, long targetId, int flag)
		throws GameException {
		MarchRequest request = new MarchRequest(army.getId(), type, army.getOwnerId(), troopId, items, targetId, flag);
		MarchResponse response = new MarchResponse();
		connection.send(request, response);
		return response;
	}

	public final ResultInfo requestTechStudy(int techType, long fiefId) throws GameException {
		TechStudyRequest request = new TechStudyRequest(techType, fiefId);
		TechStudyResponse response = new TechStudyResponse();
		connection.send(request, response);
		return response.getResult();
	}

	public final ResultInfo requestHeroEnhance(long heroId, int type) throws GameException {
		HeroEnhanceRequest request = new HeroEnhanceRequest(heroId, type);
		HeroEnhanceResponse response = new HeroEnhanceResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * A null army is sent as id 0. The castle's local state is taken from the server reply, so the
	 * castle object changes as a side effect. This expects getCastleInfo() to be non-null.
	 */
	public final ResultInfo requestCastleUpdate(Castle castle, Army army) throws GameException {
		CastleUpdateRequest request = new CastleUpdateRequest(castle.getId(), army == null ? 0L : army.getId());
		CastleUpdateResponse response = new CastleUpdateResponse();
		connection.send(request, response);
		castle.setState(response.getCastleInfo().getState());
		return response.getResult();
	}

	public final Account requestAccount(int type, int channel, String token) throws GameException {
		AccountFetchRequest request = new AccountFetchRequest(type, channel, token);
		AccountResponse response = new AccountResponse();
		connection.send(request, response);
		return response.getAccount();
	}

	/**
	 * Sends a login for the stored session and returns the account the server gives back. On any
	 * GameException the stored session entry is removed before the exception is rethrown.
	 * GameState.session is cleared only for error codes 3 and 4; on other codes the in-memory
	 * session is kept. The password is sent again only after a successful login, so a failed login
	 * never reaches requestSetPassword.
	 */
	public final Account refreshSession(Account session)
		throws GameException {
		Account result;
		try {
			LoginRequest request = new LoginRequest(session);
			LoginResponse response = new LoginResponse(session);
			connection.send(request, response);
			result = response.getAccount();
		} catch (GameException e) {
			if(e.getCode() == 3 || e.getCode() == 4)
				GameState.session = null;
			GameContext.get().getSessionStore().remove(GameContext.SESSION_KEY);
			throw e;
		}
		// Runs after the try block on purpose, so a failure here is not caught above and does not
		// wipe the stored session.
		requestSetPassword(GameContext.bindingType, GameContext.getPassword());
		return result;
	}

	/**
	 * Reads the stored session, which must not be null here because getId() is called on it
	 * straight away. With id 0 and a blank stored password the account is looked up by name, and
	 * the result is stored only when it has a non-zero id. A non-zero id then logs in through
	 * refreshSession. Id 0 sends only a ChannelActivateRequest and returns that unregistered
	 * account.
	 */
	public final Account loginByName(String name) throws GameException {
		Account session = GameContext.get().getSessionStore().get(GameContext.SESSION_KEY);
		if (session.getId() == 0) {
			String stored = session.getPassword();
			if (stored == null || stored.trim().length() == 0) {
				AccountQueryRequest request = new AccountQueryRequest(name);
				AccountInfoResponse response = new AccountInfoResponse();
				connection.send(request, response);
				
				session = response.getAccount();
				if (session.getId() != 0)
					GameContext.get().getSessionStore().put(session, GameContext.SESSION_KEY);
			}
		}
		
		// The password is taken before refreshSession, because the account that comes back may not
		// carry it. A non-blank value is put back on the returned account below.
		String info = session.getPassword();
		if (session.getId() != 0) {
			GameState.session = session;
			session = refreshSession(session);
		} else {
			ChannelActivateRequest request = new ChannelActivateRequest();
			EmptyResponse response = new EmptyResponse();
			connection.send(request, response);
		}
		
		if (info != null && info.trim().length() != 0) {
			session.setPassword(info);
		}
		
		return session;
	}

	/**
	 * The new account is stored under the session key straight away, before the caller sees it, so
	 * a later loginByName finds it.
	 */
	public final Account requestRegister(String byUser, int year, int month) throws GameException {
		RegisterRequest request = new RegisterRequest(byUser, year, month);
		AccountResponse response = new AccountResponse();
		connection.send(request, response);
		Account result = response.getAccount();
		GameContext.get().getSessionStore().put(result, GameContext.SESSION_KEY);
		return response.getAccount();
	}

	public final List requestItemsSell(int type, List itemIds) throws GameException {
		ItemSellRequest request = new ItemSellRequest(type, itemIds);
		ItemSellResponse response = new ItemSellResponse();
		connection.send(request, response);
		return response.getList();
	}

	public final List requestFiefTroops(FiefInfo fief, List troops, List heroes) throws GameException {
		FiefTroopRequest request = new FiefTroopRequest(fief, troops, heroes);
		FiefTroopResponse response = new FiefTroopResponse();
		connection.send(request, response);
		return response.getList();
	}

	/**
	 * Sends a one-element list, because the request takes a list of ids. Any failed id counts as
	 * failure and turns into a GameException, since the server answer is not thrown for it.
	 */
	public final void requestFriendAdd(int userId) throws GameException {
		List friendIds = new ArrayList<>(1);
		friendIds.add(Integer.valueOf(userId));
		FriendAddRequest request = new FriendAddRequest(friendIds);
		FriendAddResponse response = new FriendAddResponse();
		connection.send(request, response);
		List failedIds = response.getFailedIds();
		if (failedIds != null && failedIds.size() > 0) {
			throw new GameException("\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
		}
	}

	/**
	 * The server time is multiplied by 1000 before the local clock is subtracted, so it is taken
	 * to be in seconds and timeOffset ends up in milliseconds. Example: server time 1,000,000 s
	 * with a local clock of 999,999,500 ms gives an offset of +500 ms. The value is written once
	 * per call and never smoothed.
	 */
	public final void syncServerTime(int webPort, int userid) throws GameException {
		GameEnterRequest request = new GameEnterRequest(webPort, userid);
		GameEnterResponse response = new GameEnterResponse();
		connection.send(request, response);
		GameContext.timeOffset = response.getServerTime() * 1000L - System.currentTimeMillis();
	}

	public final void requestTroopMove(long fromId, long toId, int count) throws GameException {
		TroopMoveRequest request = new TroopMoveRequest(fromId, toId, count);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final void requestSetPassword(BindingType bindingType, String password) throws GameException {
		AccountBindRequest2 request = new AccountBindRequest2(bindingType, password);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}
	
	/**
	 * Changes only the address the connection uses; nothing reconnects until the next connect().
	 */
	public final void setAddress(InetAddress address) {
		connection.setAddress(address);
	}

	public final UserBattleInfoResponse requestBattleInfo(long fiefId, int armyId) throws GameException {
		UserBattleInfoRequest request = new UserBattleInfoRequest(fiefId, armyId);
		UserBattleInfoResponse response = new UserBattleInfoResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Same rule as requestFormation: the returned building overwrites the cached one under the
	 * same id.
	 */
	public final BuildingUpgradeResponse requestBuildingUpgrade(int buildingId, int type, int level, int cost) throws GameException {
		BuildingUpgradeRequest request = new BuildingUpgradeRequest(buildingId, type, level, cost);
		BuildingUpgradeResponse response = new BuildingUpgradeResponse();
		connection.send(request, response);
		GameState.buildings.put(buildingId, response.getBuilding());
		return response;
	}

	public final UserNameQueryResponse requestUserByName(String name) throws GameException {
		UserNameQueryRequest request = new UserNameQueryRequest(name);
		UserNameQueryResponse response = new UserNameQueryResponse();
		connection.send(request, response);
		return response;
	}

	public final GuildActionResponse requestNameChange(int guildId, int priceType, String newName) throws GameException {
		GuildActionRequest request = new GuildActionRequest(guildId, priceType,
			newName);
		GuildActionResponse response = new GuildActionResponse();
		connection.send(request, response);
		return response;
	}

	public final FiefQueryResponse requestFiefQuery(long fiefId, int type, int count) throws GameException {
		FiefQueryRequest request = new FiefQueryRequest(fiefId, type, count);
		FiefQueryResponse response = new FiefQueryResponse();
		connection.send(request, response);
		return response;
	}

	public final LordInfoResponse requestLordInfo(long userId) throws GameException {
		LordInfoRequest request = new LordInfoRequest(userId);
		LordInfoResponse response = new LordInfoResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The type and troops arguments go to the request constructor in a different order from this
	 * method's parameters.
	 */
	public final TroopDispatchResponse requestTroopDispatch(long fiefId, int type, List troops, long targetId) throws GameException {
		TroopDispatchRequest request = new TroopDispatchRequest(fiefId, troops, type, targetId);
		TroopDispatchResponse response = new TroopDispatchResponse();
		connection.send(request, response);
		return response;
	}

	public final ItemUseResponse requestItemUse(int itemId, int count, long targetId) throws GameException {
		ItemUseRequest request = new ItemUseRequest(itemId, count, targetId);
		ItemUseResponse response = new ItemUseResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The user id is bitwise OR'ed with 0xc before it is sent; the server gets that combined
	 * value, not the plain id.
	 */
	public final UserStat requestUserStat(int type, long userId) throws GameException {
		UserStatRequest request = new UserStatRequest(type, 0xcL | userId);
		UserStatResponse response = new UserStatResponse();
		connection.send(request, response);
		return response.getUserStat();
	}

	public final ResultInfo requestQuestFinish(int questId) throws GameException {
		QuestFinishRequest request = new QuestFinishRequest(questId);
		QuestFinishResponse response = new QuestFinishResponse();
		connection.send(request, response);
		return response.getResult();
	}

	public final ResultInfo requestHeroRefresh(int type, int count) throws GameException {
		HeroRefreshRequest request = new HeroRefreshRequest(type, count);
		HeroRefreshResponse response = new HeroRefreshResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * A null session sends nothing. This call takes no response object and throws no checked
	 * exception, so a logout never blocks the caller on a reply.
	 */
	public final void logout(Account session) {
		if (session != null) {
			LogoutRequest request = new LogoutRequest(session);
			connection.send(request);
		}
	}

	public final void requestFriendDelete(List friendIds) throws GameException {
		FriendDeleteRequest request = new FriendDeleteRequest(friendIds);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final GuildInfoResponse requestGuildInfo(long guildId, int type) throws GameException {
		GuildInfoRequest request = new GuildInfoRequest(guildId, type);
		GuildInfoResponse response = new GuildInfoResponse();
		connection.send(request, response);
		return response;
	}

	public final ManorInfoResponse requestManorInfo(int userId) throws GameException {
		ManorInfoRequest request = new ManorInfoRequest(userId);
		ManorInfoResponse response = new ManorInfoResponse();
		connection.send(request, response);
		return response;
	}

	public final FiefData requestFiefData(long fiefId) throws GameException {
		FiefDataRequest request = new FiefDataRequest(fiefId);
		FiefDataResponse response = new FiefDataResponse();
		connection.send(request, response);
		return response.getFiefData();
	}

	public final ResultInfo requestBuildingBuy(int buildingId, int count, long fiefId) throws GameException {
		BuildingBuyRequest request = new BuildingBuyRequest(buildingId, count, fiefId);
		BuildingBuyResponse response = new BuildingBuyResponse();
		connection.send(request, response);
		return response.getResult();
	}

	public final ResultInfo requestGuildCreate(int type, int cost, String name) throws GameException {
		GuildCreateRequest request = new GuildCreateRequest(type, cost, name);
		GuildCreateResponse response = new GuildCreateResponse();
		connection.send(request, response);
		return response.getResult();
	}

	public final ResultInfo requestAccountUpdate(Account account) throws GameException {
		AccountUpdateRequest request = new AccountUpdateRequest(account);
		AccountUpdateResponse response = new AccountUpdateResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * Every sync caches the returned user data before handing it back, so callers may read either
	 * the return value or the cache.
	 */
	public final UserData requestUserData(int type, int mask) throws GameException {
		UserDataSynRequest request = new UserDataSynRequest(type, mask);
		UserDataResponse response = new UserDataResponse();
		connection.send(request, response);
		CacheManager.cacheUserData(response.getUserData());
		return response.getUserData();
	}

	public final List requestFiefBriefs(List fiefIds) throws GameException {
		FiefBriefQueryRequest request = new FiefBriefQueryRequest(fiefIds);
		FiefBriefQueryResponse response = new FiefBriefQueryResponse();
		connection.send(request, response);
		return response.getList();
	}

	/**
	 * The session in the store must have the same id as the one in memory; otherwise, or when the
	 * store holds nothing, it fails before any request is sent. Only the stored password is copied
	 * onto GameState.session, which is then logged in again through refreshSession.
	 */
	public final void restoreAccount() throws GameException {
		Account session = GameContext.get().getSessionStore().get(GameContext.SESSION_KEY);
		if (session == null || session.getId() != GameState.session.getId())
			throw new GameException("帐号密码错误");
		
		GameState.session.setPassword(session.getPassword());
		refreshSession(GameState.session);
	}

	public final GuildMemberQueryResponse requestGuildMembers(int guildId, int page) throws GameException {
		GuildMemberQueryRequest request = new GuildMemberQueryRequest(guildId, page);
		GuildMemberQueryResponse response = new GuildMemberQueryResponse();
		connection.send(request, response);
		return response;
	}

	public final UserDetailResponse requestUserDetail(long userId) throws GameException {
		UserDetailRequest request = new UserDetailRequest(userId);
		UserDetailResponse response = new UserDetailResponse();
		connection.send(request, response);
		return response;
	}

	public final GuildLogResponse requestGuildLog(long guildId, int page) throws GameException {
		GuildLogRequest request = new GuildLogRequest(guildId, page);
		GuildLogResponse response = new GuildLogResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The data is cached by requestUserData and then applied to GameState, in that order.
	 */
	public final UserData requestUserBaseData() throws GameException {
		UserData data = requestUserData(1, 128);
		GameState.applyUserData(data);
		return data;
	}

	/**
	 * A null or empty list gives a new empty list and sends no request, so callers always get a
	 * list they can change.
	 */
	public final List requestGuildBriefs(List guildIds) throws GameException {
		List result;
		if (guildIds != null && guildIds.size() != 0) {
			GuildBriefQueryRequest request = new GuildBriefQueryRequest(guildIds);
			GuildBriefQueryResponse response = new GuildBriefQueryResponse();
			connection.send(request, response);
			result = response.getList();
		} else {
			result = new ArrayList<>();
		}
		return result;
	}

	public final void requestHeroAbandon(int heroId) throws GameException {
		HeroAbandonRequest request = new HeroAbandonRequest(heroId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final int requestLevelCheck(long userId) throws GameException {
		LevelQueryRequest request = new LevelQueryRequest(userId);
		LevelQueryResponse response = new LevelQueryResponse();
		connection.send(request, response);
		return response.getValue();
	}

	/**
	 * Unlike requestUserBaseData, the result is only cached, not applied to GameState.
	 */
	public final UserData requestUserItemData() throws GameException {
		return requestUserData(1, 4096);
	}

	/**
	 * Ids are sent in chunks of at most 25; the last chunk holds the rest. Example: 60 ids make
	 * three requests of 25, 25 and 10. Results are added in request order. An empty list sends no
	 * request, but the cache and listener are still updated with an empty list. A null list throws
	 * NullPointerException. subList is a view, so the caller must not change userIds while this
	 * runs.
	 */
	public final List requestUserBriefs(List userIds) throws GameException {
		List result = new ArrayList<>();
		// queried in chunks of 25 ids
		for (int i = 0; i < userIds.size(); i += 25) {
			// The upper bound is clamped to size(), because subList throws when the end index goes
			// past the list.
			List part = userIds.subList(i, i + 25 > userIds.size() ? userIds.size() : i + 25);
			UserBriefQueryRequest request = new UserBriefQueryRequest(part);
			UserBriefQueryResponse response = new UserBriefQueryResponse();
			connection.send(request, response);
			result.addAll(response.getList());
		}
		// Caching and the listener run once after every chunk has arrived. If a later chunk fails,
		// users from earlier chunks are neither cached nor reported.
		CacheManager.cacheUsers(result);
		if (GameContext.get().getListener() != null) {
			GameContext.get().getListener().onUsersChanged(result);
		}
		return result;
	}

	public final void requestHeroRecover(int heroId) throws GameException {
		HeroStaminaRecoveryRequest request = new HeroStaminaRecoveryRequest(heroId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final void requestGuildInvite(int guildId, int userId) throws GameException {
		GuildInviteAskRequest request = new GuildInviteAskRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final void requestFiefAbandon(long fiefId, int type) throws GameException {
		FiefAbandonRequest request = new FiefAbandonRequest(fiefId, type);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final FiefTroopInfoResponse requestFiefTroopInfo(long fiefId, int type) throws GameException {
		FiefTroopInfoRequest request = new FiefTroopInfoRequest(fiefId, type);
		FiefTroopInfoResponse response = new FiefTroopInfoResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * The data is already cached inside requestUserData; this caches it a second time.
	 */
	public final UserData requestUserHeroData() throws GameException {
		UserData data = requestUserData(1, 16384);
		CacheManager.cacheUserData(data);
		return data;
	}

	public final PlayerInfo requestPlayerInfo(long userId) throws GameException {
		PlayerInfoRequest request = new PlayerInfoRequest(userId);
		PlayerInfoResponse response = new PlayerInfoResponse();
		connection.send(request, response);
		return response.getPlayerInfo();
	}

	public final List requestRankList(int type) throws GameException {
		RankListRequest request = new RankListRequest(type);
		RankListResponse response = new RankListResponse();
		connection.send(request, response);
		return response.getList();
	}

	/**
	 * Same chunking as requestUserBriefs but in tens: 23 ids make requests of 10, 10 and 3. Heroes
	 * are cached only after every chunk has succeeded. An empty list caches an empty result
	 * without sending anything.
	 */
	public final List requestHeroInfos(List heroIds) throws GameException {
		List result = new ArrayList<>();
		// queried in chunks of 10 ids
		for (int i = 0; i < heroIds.size(); i += 10) {
			List part = heroIds.subList(i, i + 10 > heroIds.size() ? heroIds.size() : i + 10);
			HeroInfoQueryRequest request = new HeroInfoQueryRequest(part);
			HeroInfoQueryResponse response = new HeroInfoQueryResponse();
			connection.send(request, response);
			result.addAll(response.getList());
		}
		CacheManager.cacheHeroInfos(result);
		return result;
	}

	public final void requestGuildInviteApprove(int guildId, int userId) throws GameException {
		GuildInviteApproveRequest request = new GuildInviteApproveRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final FiefReceiveResponse requestFiefReceive(long fiefId, int type) throws GameException {
		FiefReceiveRequest request = new FiefReceiveRequest(fiefId, type);
		FiefReceiveResponse response = new FiefReceiveResponse();
		connection.send(request, response);
		return response;
	}

	public final ResultInfo requestManorReceiveAll() throws GameException {
		ManorReceiveAllRequest request = new ManorReceiveAllRequest();
		ManorReceiveAllResponse response = new ManorReceiveAllResponse();
		connection.send(request, response);
		return response.getResult();
	}

	public final QuestInfo requestQuestInfo(int questId) throws GameException {
		QuestInfoRequest request = new QuestInfoRequest(questId);
		QuestInfoResponse response = new QuestInfoResponse();
		connection.send(request, response);
		return response.getQuestInfo();
	}

	/**
	 * The list goes into the user-info cache before it is returned, so both point at the same
	 * list.
	 */
	public final List requestUserInfos(List userIds) throws GameException {
		UserInfoQueryRequest request = new UserInfoQueryRequest(userIds);
		UserInfoQueryResponse response = new UserInfoQueryResponse();
		connection.send(request, response);
		CacheManager.cacheUserInfos(response.getList());
		return response.getList();
	}

	public final void requestGuildMemberRemove(int guildId, int userId) throws GameException {
		GuildMemberRemoveRequest request = new GuildMemberRemoveRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final void requestFavoriteFiefAdd(long fiefId) throws GameException {
		FavoriteFiefAddRequest request = new FavoriteFiefAddRequest(fiefId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final ManorLoadResponse requestManorLoad() throws GameException {
		ManorLoadRequest request = new ManorLoadRequest();
		ManorLoadResponse response = new ManorLoadResponse();
		connection.send(request, response);
		return response;
	}

	/**
	 * Troop info and stats are cached together from one reply, before the response is returned.
	 */
	public final TroopInfoResponse requestTroopInfo(long userId) throws GameException {
		TroopInfoRequest request = new TroopInfoRequest(userId);
		TroopInfoResponse response = new TroopInfoResponse();
		connection.send(request, response);
		CacheManager.cacheTroops(response.getTroopInfo(), response.getTroopStats());
		return response;
	}

	public final ManorDetail requestManorDetail(int manorId) throws GameException {
		ManorDetailRequest request = new ManorDetailRequest(manorId);
		ManorDetailResponse response = new ManorDetailResponse();
		connection.send(request, response);
		return response.getManorDetail();
	}

	public final List requestFiefInfos(List fiefIds) throws GameException {
		FiefInfoQueryRequest request = new FiefInfoQueryRequest(fiefIds);
		FiefInfoQueryResponse response = new FiefInfoQueryResponse();
		connection.send(request, response);
		return response.getList();
	}

	public final void requestGuildInviteRemove(int guildId, int userId) throws GameException {
		GuildInviteRemoveRequest request = new GuildInviteRemoveRequest(guildId, userId);
		EmptyResponse response = new EmptyResponse();
		connection.send(request, response);
	}

	public final GuildRankResponse requestGuildRank(int type, int page) throws GameException {
		GuildRankRequest request = new GuildRankRequest(type, page);
		GuildRankResponse response = new GuildRankResponse();
		connection.send(request, response);
		return response;
	}

	public final HeartbeatResponse requestHeartbeat() throws GameException {
		HeartbeatRequest request = new HeartbeatRequest();
		HeartbeatResponse response = new HeartbeatResponse();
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

	public final int requestCount(int type) throws GameException {
		CountQueryRequest request = new CountQueryRequest(type);
		CountQueryResponse response = new CountQueryResponse();
		connection.send(request, response);
		return response.getValue();
	}

	public final ResultInfo requestHeroEvolve(int heroId, int type) throws GameException {
		HeroEvolveRequest request = new HeroEvolveRequest(heroId, type);
		HeroEvolveResponse response = new HeroEvolveResponse();
		connection.send(request, response);
		return response.getResult();
	}

	/**
	 * A null or empty server list gives an empty list, never null. Each entry is turned into a
	 * BattleLog in server order.
	 */
	public final List requestBattleLogs() throws GameException {
		BattleLogListRequest request = new BattleLogListRequest();
		BattleLogListResponse response = new BattleLogListResponse();
		connection.send(request, response);
		List infos = response.getList();
		List logs = new ArrayList<>();
		if (infos != null && infos.size() != 0) {
			// The cast is unchecked; a non-BattleLogInfo entry fails here with ClassCastException.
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

	public final GuildDetailResponse requestGuildDetail(long guildId) throws GameException {
		GuildDetailRequest request = new GuildDetailRequest(guildId);
		GuildDetailResponse response = new GuildDetailResponse();
		connection.send(request, response);
		return response;
	}

	public final List requestFriendList() throws GameException {
		FriendListRequest request = new FriendListRequest();
		FriendListResponse response = new FriendListResponse();
		connection.send(request, response);
		return response.getList();
	}

	public final List requestManorList(int type) throws GameException {
		ManorListRequest request = new ManorListRequest(type);
		ManorListResponse response = new ManorListResponse();
		connection.send(request, response);
		return response.getList();
	}

	/**
	 * The local building is reset only after the server accepts the request; a failed send leaves
	 * it as it was. An id that is not in the map is skipped without error.
	 */
	public final ResultInfo requestBuildingReset(int buildingId) throws GameException {
		BuildingResetRequest request = new BuildingResetRequest(buildingId);
		BuildingResetResponse response = new BuildingResetResponse();
		connection.send(request, response);
		Building building = GameState.buildings.get(buildingId);
		if (building != null) {
			building.reset();
		}
		return response.getResult();
	}

	public final ResultInfo requestHeroDismiss(long heroId) throws GameException {
		HeroDismissRequest request = new HeroDismissRequest(heroId);
		HeroDismissResponse response = new HeroDismissResponse();
		connection.send(request, response);
		return response.getResult();
	}

	public final List requestBlacklist() throws GameException {
		BlacklistRequest request = new BlacklistRequest();
		BlacklistResponse response = new BlacklistResponse();
		connection.send(request, response);
		return response.getList();
	}

	/**
	 * session.collect() runs only after the server reply, so a failed request leaves the local
	 * session unchanged. It needs a logged-in GameState.session.
	 */
	public final ResultInfo requestDailyReward() throws GameException {
		DailyRewardRequest request = new DailyRewardRequest();
		DailyRewardResponse response = new DailyRewardResponse();
		connection.send(request, response);
		GameState.session.collect();
		return response.getResult();
	}
}
