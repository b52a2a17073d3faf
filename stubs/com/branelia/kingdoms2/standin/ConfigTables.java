// Stands in for the game server's config tables: every file of core.CacheFileInfo.fileNames as the
// segment file data_<n> that cache.CsvCache reads, and the server list that SoldierSkillStore reads.
package com.branelia.kingdoms2.standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

/**
 * Each table is a header line and a few rows in the columns its parseLine reads, with one set of
 * ids: items 1001-1004 and 2001 (3001-3006: the heroes' skills, which 技能图鉴 lists by score),
 * heroes 1-3, troops 101-103 (the client reads troop ids from 100),
 * skills 1-3, buildings type * 100 + level (types 1-5, levels 1-10) and the castle's (CASTLE),
 * quests 1-3, player levels 1-30, one guild, one server. A fief kind (prop_fief) of type 1 takes
 * its scale (manor_scale) by the fief's level; any other kind names its scale's code in its
 * cooldown column, and those scales have a level range (0 to -1) that no level falls in; a kind's
 * amount column is the group of the building it takes (农田: 3, building 301 on). The holy
 * fiefs (holy_fief: 圣都, 名城, 重镇) lie on the map at their ids, the tiles (101,105), (98,99) and
 * (101,99).
 */
final class ConfigTables {
	/** In CacheFileInfo.fileNames order; segment n is the table at index n - 1. */
	static final String[] FILES = {"dict.csv", "book_prop.csv", "building_buy_cost.csv", "building_effect.csv",
			"building_prop.csv", "building_requirement.csv", "building_status.csv", "building_store.csv", "building_type.csv",
			"checkin_rewards.csv", "divining_config.csv", "errcode.csv", "first_recharge_reward.csv", "guild_common_config.csv",
			"guild_level_up_material.csv", "guild_prop.csv", "hero_abandon_item_by_heroid.csv", "hero_common_config.csv",
			"hero_devour_exp.csv", "hero_enhance_price.csv", "hero_evolve_cost.csv", "hero_evolve_discount.csv",
			"hero_levelup_exp.csv", "hero_quality.csv", "hero_refresh.csv", "hero_skill_upgrade.csv", "hero_troop_name.csv",
			"hero_type.csv", "holy_fief.csv", "holy_prop.csv", "holy_troop.csv", "levelup_desc.csv", "manor_draft.csv",
			"manor_draft_resource.csv", "manor_location.csv", "manor_scale.csv", "npc_client_prop.csv", "plunder.csv",
			"plunder_resource.csv", "poker_config.csv", "poker_price.csv", "prop_act.csv", "prop_bonus_client.csv",
			"prop_campaign.csv", "prop_campaign_boss.csv", "prop_campaign_cost.csv", "prop_campaign_hero.csv",
			"prop_campaign_mode.csv", "prop_campaign_spoils.csv", "prop_campaign_spoils_append.csv", "prop_campaign_troop.csv",
			"prop_city.csv", "prop_country.csv", "prop_fief.csv", "prop_hero.csv", "prop_item.csv", "prop_medal.csv",
			"prop_quest.csv", "prop_soul.csv", "prop_time_condition.csv", "prop_troop.csv", "prop_troop_desc.csv",
			"prop_troop_name.csv", "prop_user.csv", "prop_warrank.csv", "prop_weight.csv", "prop_zone_client.csv",
			"province_hero.csv", "quest_condition.csv", "quest_effect.csv", "shop.csv", "soldier_skill.csv", "tips.csv",
			"user_vip.csv", "username_random.csv", "machine_play.csv", "prop_act_drop.csv", "prop_buff_icon.csv",
			"prop_skill.csv", "prop_skill_icon.csv", "prop_tally.csv", "soldier_enhance.csv", "soldier_enhance_reward.csv",
			"wall.csv", "forge.csv", "attack_config.csv", "relic.csv", "prop_act_type.csv"};

	static final String SERVERS = "id,name,state,flag,label,level,caption,tooltip,hint,cost,duration\n"
			+ "1,本地服,1,1,新,1,本机,本机上的服务器,,0,0\n";

	static final String TABLES = """
			#dict.csv
			type,position,text
			1001,1,http://127.0.0.1:7702/notice/
			1001,6,http://127.0.0.1:7702/notice/?t=
			1001,9,每次转动消耗元宝，奖品随机。
			1001,14,http://127.0.0.1:7702/recharge/transfer
			1001,27,http://127.0.0.1:7702/recharge/
			1001,36,http://127.0.0.1:7702/recharge/vip0
			1001,37,http://127.0.0.1:7702/recharge/vip1
			1001,38,http://127.0.0.1:7702/recharge/vip2
			1001,39,http://127.0.0.1:7702/recharge/vip3
			1001,40,效果持续期间生效。
			1102,4,<b>充值</b>后元宝即时到账。
			1302,1,10000
			1404,1,50
			1409,6,1
			1409,7,100
			1409,8,120
			1409,10,110
			1409,21,10
			1409,26,1
			1409,27,5
			1409,28,10
			1409,29,3600
			1409,31,600
			1409,35,5000
			1410,1001,1
			1412,1,100
			1412,2,1000
			1412,3,100
			1412,4,1000
			1416,2,86400
			1418,10,100
			1418,20,200
			1418,30,300
			1501,1,#ffffff
			1501,2,#33cc33
			1501,3,#3399ff
			1502,1,一般
			1502,2,优秀
			1502,3,精良
			2001,4000,支付失败
			2001,6001,支付已取消
			2003,1,本地渠道
			#book_prop.csv
			id,level,value
			1,1,10
			2,2,20
			#building_buy_cost.csv
			type,kind,min,max
			1,20,1,200
			2,20,2,400
			#building_effect.csv
			type,level,value
			1,1,10
			2,1,20
			3,1,30
			#building_prop.csv
			#building_requirement.csv
			type,max,level,need
			2,10,1,1
			3,10,1,1
			4,10,1,1
			5,10,1,1
			#building_status.csv
			status,time,value
			20,60,1
			21,60,1
			#building_store.csv
			id,extra,capacity
			301,0,5000
			401,0,5000
			501,0,20000
			#building_type.csv
			type,name,title,description,max
			1,主城,城,领地的中心,10
			2,兵营,营,训练士兵,10
			3,农田,田,出产粮草,10
			4,伐木场,林,出产木材,10
			5,仓库,库,存放资源,10
			6,城内,camp.png,主城里的建筑,6
			#checkin_rewards.csv
			vip,day,type,id,count
			0,1,1,20,500
			0,2,1,20,800
			0,3,2,1001,1
			#divining_config.csv
			level,title,cost,duration,description
			1,小吉,100,3600,运势平平
			2,大吉,200,7200,运势亨通
			#errcode.csv
			code,text
			1,服务器内部错误
			2,不支持的请求
			3,帐号或密码错误
			4,帐号不存在
			10,资源不足
			47,对方已经是你的好友
			49,修习技能所需的材料不足
			149,登录已失效，请重新登录
			153,帐号已在别处登录
			201,建筑不存在
			202,建筑已存在
			246,功勋不足
			262,请先选择出征的部队
			301,武将不存在
			302,武将等级不足
			305,主公等级不足，不能使用该道具
			401,道具不存在
			402,道具数量不足
			420,该战役今天的挑战次数已用完
			427,将领等级不足，不能升级该技能
			439,将领星级不足，不能升级该技能
			501,兵力不足
			601,今天已经签到
			701,任务未接或已完成
			801,主城不能放弃
			901,玩家不存在
			1001,已加入联盟
			1002,不在该联盟
			1071,<fiefscale>最多可派遣<number>兵力
			1093,该玩家不能加为好友
			1097,您可以占领的资源点数量已经达到上限
			1101,请输入要绑定的账号
			1102,验证码错误
			1103,该账号没有绑定
			1104,找回次数已用完
			1105,已满级
			1106,通关本章全部关卡后才能领取通关奖励
			1107,本章的通关奖励已经领取过了
			1510,不能加系统玩家为好友
			#first_recharge_reward.csv
			tier,price,count,capacity,title,subtitle
			1,1000,1,10,首充礼包,充值任意金额
			#guild_common_config.csv
			value
			1000
			50
			30
			#guild_level_up_material.csv
			id,level,count
			1001,1,10
			1001,2,20
			#guild_prop.csv
			level,limit,item,count,price
			1,30,1001,10,1000
			2,40,1001,20,2000
			#hero_abandon_item_by_heroid.csv
			id,type,item,amount,quality,weight,hero,level
			1,2,1001,1,1,100,1,1
			2,2,1001,1,1,100,2,1
			3,2,1001,1,1,100,3,1
			#hero_common_config.csv
			limit,start,growth,cap,reserve,unused,bonus,extra
			100,100,10,100,5,0,100,0
			#hero_devour_exp.csv
			level,exp
			1,100
			2,200
			3,300
			4,400
			5,500
			#hero_enhance_price.csv
			level,name,description,price,currency,type
			1,功勋强化,花费功勋随机提升各兵种熟练度,10,3,1
			1,元宝强化,花费元宝大幅提升各兵种熟练度,20,7,2
			#hero_evolve_cost.csv
			type,template,kind,item,count
			1,1,2,1004,1
			1,2,2,1004,1
			1,3,2,1004,1
			#hero_evolve_discount.csv
			min,max,discount
			1,10,100
			11,30,90
			#hero_levelup_exp.csv
			#hero_quality.csv
			id,name,color,description,icon
			1,普通,#ffffff,熟练度成长一般<br>技能效果一般,q1.png
			2,优秀,#33cc33,熟练度成长较快<br>技能效果较好,q2.png
			3,精良,#3399ff,熟练度成长很快<br>技能效果很好,q3.png
			4,传说,#ff9900,熟练度成长极快<br>技能效果极好,q4.png
			#hero_refresh.csv
			num,coin,num2,unused,num3,unused,single,ten
			1,20,10,,1,,10,90
			2,50,10,,1,,20,180
			#hero_skill_upgrade.csv
			skill,star,item,count
			1,1,1001,1
			2,1,1001,1
			3,1,1001,1
			11,1,1001,1
			12,1,1001,1
			13,1,1001,1
			21,1,1004,1
			22,1,1004,1
			23,1,1004,1
			#hero_troop_name.csv
			id,name,description,icon
			1,步兵统领,擅长步兵,t1.png
			2,弓兵统领,擅长弓兵,t2.png
			3,骑兵统领,擅长骑兵,t3.png
			#hero_type.csv
			star,template,quality,attack,defense,health,command,skill_level,unused,skill,evolve_level
			1,1,2,30,20,300,100,5,,1,10
			2,1,2,40,30,400,120,6,,1,20
			1,2,2,25,30,320,100,5,,2,10
			2,2,2,35,40,420,120,6,,2,20
			1,3,3,35,25,280,110,5,,3,10
			2,3,3,45,35,380,130,6,,3,20
			#holy_fief.csv
			id,type,group,name,title,description,drop,icon,troops,limit_time,players,unit,level,cost,power,armor,weight,duration,slots,rank
			433791697001,1,1,圣城,圣城,众人争夺的城池,道具,holy.png,1,3600,10,1,10,0,1000,100,10,3600,5,1
			420906795107,2,1,洛阳,名城,繁华的古都,金币,famous.png,1,3600,10,1,10,0,1000,100,10,3600,5,1
			433791696995,3,1,涿郡,重镇,北方的要塞,粮草,town.png,1,3600,10,1,10,0,1000,100,10,3600,5,1
			#holy_prop.csv
			id
			1
			#holy_troop.csv
			troop,level,type,arm,count
			1,1,1,101,100
			#levelup_desc.csv
			id,count,rank,a,b,c
			1,1,1,主城升级,兵营升级,农田升级
			2,2,1,提升上限,解锁兵种,增加产量
			#manor_draft.csv
			#manor_draft_resource.csv
			#manor_location.csv
			type,x,y,left,top,right,bottom,rotation
			1,2,2,0,0,64,64,0
			2,4,2,0,0,64,64,0
			3,2,4,0,0,64,64,0
			4,4,4,0,0,64,64,0
			5,6,3,0,0,64,64,0
			#manor_scale.csv
			code,name,icon,text,level,cost,power,armor,weight,duration,slots,rank
			1,小城,city1.png,初建的城池,1,10,100,10,10,3600,5,1
			2,大城,city2.png,繁荣的城池,11,30,300,30,30,3600,8,2
			3,营寨,camp.png,山贼的营寨,0,0,300,10,10,3600,0,1
			4,荒地,fief0.png,无人耕作的荒地,0,-1,200,0,0,1800,0,1
			5,农田,fief2.png,有人耕作的农田,0,-1,400,0,0,1800,0,1
			#npc_client_prop.csv
			id,type,quality,name,grade,info,count,power,cap,icon
			1,1,1,山贼,1,盘踞山头的山贼,100,50,200,npc1.png
			2,1,2,流寇,2,流窜的匪徒,200,100,400,npc2.png
			#plunder.csv
			level,rate
			1,10
			2,20
			#plunder_resource.csv
			left,top,right,bottom
			1,1,10,100
			#poker_config.csv
			kind,unused,unused,min,max,rate,label
			1,,,1,101,50,icon_bg
			2,,,1,102,40,icon_bg
			3,,,1,103,30,icon_bg
			4,,,2,101,100,icon_bg2
			5,,,2,102,80,icon_bg2
			6,,,2,103,60,icon_bg2
			7,,,3,101,200,has_troop_bg
			8,,,3,102,160,has_troop_bg
			9,,,3,103,120,has_troop_bg
			#poker_price.csv
			min,max
			1,10
			2,20
			3,30
			4,40
			5,50
			6,60
			7,70
			8,80
			9,90
			#prop_act.csv
			type,id,order,name,title,description,level,start,end,icon,flag
			1,1,1,第一章,初出茅庐,平定乡里的山贼,1,2020-01-01 00:00:00,2099-12-31 23:59:59,act1.png,1
			1,2,2,第二章,崭露头角,讨伐流寇,5,2020-01-01 00:00:00,2099-12-31 23:59:59,act2.png,1
			#prop_bonus_client.csv
			order,level,start,end,title,description,detail,cost,value,tag
			1,1,0,0,登录奖励,每日登录,领取金币,0,10,login
			2,2,0,0,任务奖励,完成任务领取奖励,bonus_quest.png,0,0,quest
			3,4,0,0,幸运轮盘,转动轮盘赢取奖励,bonus_wheel.png,0,0,wheel
			#prop_campaign.csv
			id,count,title,subtitle,text,min,max,enabled
			11041,1,山贼营,第一章第一关,击败山贼,1,3,1
			11051,1,山贼寨,第一章第二关,击败山贼头目,1,3,1
			11061,1,山贼堡,第一章第三关,击败山贼首领,1,3,1
			201,2,流寇营,第二章第一关,击败流寇,5,3,1
			#prop_campaign_boss.csv
			stage,boss,x,y,size
			101,1,2,2,1
			#prop_campaign_cost.csv
			stage,kind,id,type
			101,1,20,10
			102,1,20,10
			201,1,20,20
			1,10,1001,2
			1,10,1002,2
			1,10,1003,2
			2,20,1001,2
			2,20,1002,2
			1,20,1004,2
			3,30,1001,2
			1,30,1004,2
			1,30,2001,2
			1000,1,101,10
			#prop_campaign_hero.csv
			id,entry,terrain,rounds,group,drop1,drop2,drop3,r1id,r1count,r1type,r2id,r2count,r2type,r3id,r3count,r3type
			101,1,1,10,1,1001,0,0,0,100,20,1001,1,2,0,0,0
			102,1,1,10,1,1002,0,0,0,150,20,1002,1,2,0,0,0
			201,2,1,10,2,1003,0,0,0,200,20,1003,1,2,0,0,0
			#prop_campaign_mode.csv
			stage,mode,after,afterModes,garrisonPlays,flee,bosses,height,slots,troops,cost,pool,pool2,gold,boss,maxTroops,bossPool,finished,firstReward,extraCost,extraReward,maxTimes,image,bonus,exp,daily
			11041,1,0,0,99,0,0,0,0,11041,0,0,0,100,0,500,0,0,1000,0,0,0,map1.png,0,20,0
			11051,1,11041,1,99,0,0,0,0,11051,0,0,0,100,0,500,0,0,0,0,0,0,map1.png,0,30,0
			11061,1,11051,1,99,0,0,0,0,11061,0,0,0,100,0,500,0,0,0,0,0,0,map1.png,0,30,0
			201,1,0,0,99,0,0,0,0,201,0,0,0,100,0,800,0,0,0,0,0,0,map1.png,0,40,0
			#prop_campaign_spoils.csv
			attack,speed,stage,star,armor,a,b,c,d,e,cost
			10,1,101,1,1,,,,,,100
			10,1,101,3,1,,,,,,300
			#prop_campaign_spoils_append.csv
			level,rank,exp,gold,stars
			1,1,10,100,1
			2,1,20,200,2
			#prop_campaign_troop.csv
			stage,troop,count
			11041,101,100
			11051,102,150
			11061,102,150
			201,103,200
			#prop_city.csv
			kind,tier,x,y
			1,1,39.9,116.4
			1,2,31.2,121.5
			#prop_country.csv
			title,id,index
			魏,1,1
			蜀,2,2
			吴,3,3
			#prop_fief.csv
			level,type,name,effect,icon,duration,amount,cooldown,range,stack,flags
			0,0,荒地,0,fief0.png,0,0,4,0,0,0
			1,1,山寨,0,fief1.png,0,0,0,1,0,0
			2,2,农田,21,fief2.png,0,3,5,1,0,0
			1001,1,主城,0,fief1001.png,0,0,0,0,0,0
			#prop_hero.csv
			id,name,description,icon,type,quality,price,title,skill,fixed_skill,talent,materials,sell
			1,林远,沉稳的将领,hero1.png,1,2,1000,先锋,冲锋,坚守,勇猛,1001:1,100
			2,石烈,刚烈的将领,hero2.png,2,2,1000,射手,齐射,连射,精准,1001:1,100
			3,苏文,多谋的将领,hero3.png,3,3,2000,军师,奇袭,鼓舞,智谋,1001:2,200
			43017,女将,引导新人的将领,hero43017.png,1,3,2000,先锋,冲锋,坚守,勇猛,1001:2,200
			#prop_item.csv
			id,count,value,name,quantity,cost,duration,text1,text2,level,text3,text4,mode,slot,order,flag,tier,limit,extra,category,power,score
			1001,1,1,小金袋,0,50,10,item1001.png,使用后获得1000金币,1,道具,,2,0,1,0,1,99,0,1,0,0
			1002,1,1,粮草包,0,50,10,item1002.png,使用后获得1000粮草,1,道具,,2,0,2,0,1,99,0,1,0,0
			1003,1,1,加速令,0,50,20,item1003.png,缩短建造时间一小时,1,道具,,0,0,3,0,1,99,0,2,0,0
			1004,1,1,进阶石,0,50,50,item1004.png,武将进阶所需,1,材料,,0,0,4,0,2,99,0,3,0,0
			2001,1,1,招募令,0,50,30,item2001.png,招募一名武将,1,道具,,2,0,5,0,2,99,0,4,0,0
			3001,1,1,冲锋,0,0,0,skill1.png,率先冲入敌阵，攻击提高10,1,普通技能,优秀,0,0,6,0,1,1,0,5,0,1
			3002,1,1,齐射,0,0,0,skill2.png,万箭齐发，攻击提高10,1,普通技能,优秀,0,0,7,0,1,1,0,5,0,2
			3003,1,1,奇袭,0,0,0,skill3.png,出其不意，生命提高100,1,普通技能,精良,0,0,8,0,1,1,0,5,0,3
			3004,1,1,坚守,0,0,0,skill4.png,固守阵地，寸步不让,1,固定技能,优秀,0,0,9,0,1,1,0,5,0,4
			3005,1,1,连射,0,0,0,skill5.png,连续放箭，压制敌军,1,固定技能,优秀,0,0,10,0,1,1,0,5,0,5
			3006,1,1,鼓舞,0,0,0,skill6.png,鼓舞士气，激励全军,1,固定技能,精良,0,0,11,0,1,1,0,5,0,6
			#prop_medal.csv
			id,count
			1,10
			2,20
			#prop_quest.csv
			id,type,amount,unused,duration,progress,title,description,hint,icon,unused,order,kind,reward,unused,unused,xp,unused,gold
			1,1,2,,0,0,升级主城,将主城升到2级,quest1.png,点击主城升级，将主城升到2级,,1,1,1001,,,50,,300
			2,2,100,,0,0,招募士兵,在兵营招募100名士兵,quest2.png,点击兵营征兵，招募100名士兵,,2,1,1002,,,50,,300
			3,3,1,,0,0,首次出征,派兵讨伐一次山贼,quest3.png,在地图上选择山贼，出征一次,,3,1,1003,,,50,,300
			4,10,1,,0,0,每日签到,每天签到领取登录奖励,quest4.png,在奖励中打开登录奖励签到,,4,1,0,,,0,,0
			#prop_soul.csv
			id,a,b,c,d,e
			1004,1,10,0,0,0
			#prop_time_condition.csv
			start,end,step,count
			0,86400,3600,24
			#prop_troop.csv
			id,name,portrait,image,icon,badge,text,quality,min_level,attack,defense,health,speed,luck,magic,crit,dodge,durability,weight,value,stack,slot,range_min,range_max,use,tradable,unused,consumable,stackable,cooldown,duration
			101,步兵,troop1_head.png,troop1.png,troop1_icon.png,arm1.png,坚固的步兵,1,1,10,12,100,5,0,0,0,0,0,1,10,9999,5,6,1,1,1,,1,1,0,60
			102,弓兵,troop2_head.png,troop2.png,troop2_icon.png,arm2.png,远程的弓兵,1,1,14,6,80,6,0,0,0,0,0,1,12,9999,7,3,0,1,1,,1,1,0,60
			103,骑兵,troop3_head.png,troop3.png,troop3_icon.png,arm3.png,迅捷的骑兵,2,1,16,10,120,10,0,0,0,0,0,2,20,9999,5,17,0,1,1,,1,1,0,90
			#prop_troop_desc.csv
			id,name,description
			101,步兵,克制骑兵
			102,弓兵,克制步兵
			103,骑兵,克制弓兵
			#prop_troop_name.csv
			id,name
			1,初级兵种
			2,中级兵种
			#prop_user.csv
			#prop_warrank.csv
			id,tier,title,cost,count,icon,sound,effect,tooltip,unused,unused,level
			1,1,士卒,0,0,rank1.png,,,初入军营,,,1
			2,2,校尉,1000,1,rank2.png,,,小有战功,,,5
			#prop_weight.csv
			grade,level,score,title
			1,1,0,平民
			2,5,1000,乡绅
			#prop_zone_client.csv
			min_x,max_x,min_y,max_y,zone
			0,8000,0,8000,1
			8000,16000,0,8000,2
			#province_hero.csv
			province,hero,weight
			1,1,100
			1,2,100
			1,3,50
			#quest_condition.csv
			id,level,cost,duration,name,kind,description,order
			1,1,0,2,主城等级,1,主城达到2级,1
			2,1,0,100,士兵数量,1,拥有100名士兵,2
			3,1,0,1,出征次数,1,出征1次,3
			#quest_effect.csv
			id,type,value,amount,unused,unused
			1,1,20,300,,
			1,1,2,50,,
			2,1,20,300,,
			2,1,2,50,,
			3,1,20,300,,
			3,1,2,50,,
			#shop.csv
			id,order,sub_order,price,count
			1001,1,1,10,1
			1002,2,1,10,1
			1003,3,1,20,1
			1004,4,1,50,1
			2001,5,1,30,1
			#soldier_skill.csv
			troop,skill
			101,1
			102,2
			103,3
			#tips.csv
			id,count,text
			1,1,升级主城可以解锁更多建筑。
			2,1,加入联盟可以和盟友并肩作战。
			3,1,每天签到可以领取奖励。
			#user_vip.csv
			type,sub_type,item,level,cost,duration,power,capacity,speed,description,rarity,stack
			0,0,0,0,0,0,0,0,0,普通玩家,0,0
			1,100,1001,1,100,0,10,10,10,贵宾一级,1,1
			2,500,1002,2,500,0,20,20,20,贵宾二级,2,1
			#username_random.csv
			kind,index,name,description
			1,1,林,姓
			1,2,石,姓
			2,1,远,名
			2,2,烈,名
			#machine_play.csv
			type,name
			10,初级转盘
			20,中级转盘
			30,高级转盘
			#prop_act_drop.csv
			chapter,type,id,count,visible
			1,2,1001,1,1
			2,2,1003,1,1
			#prop_buff_icon.csv
			id,icon
			1,buff1.png
			2,buff2.png
			#prop_skill.csv
			id,name,icon,battle_icon,level,attack,health,rate,star,hero_level
			1,冲锋,skill1.png,skill1.png,1,10,0,100,0,1
			2,齐射,skill2.png,skill2.png,1,10,0,100,0,1
			3,奇袭,skill3.png,skill3.png,1,0,100,100,0,1
			11,冲锋,skill1.png,skill1.png,2,20,0,100,1,1
			12,齐射,skill2.png,skill2.png,2,20,0,100,1,1
			13,奇袭,skill3.png,skill3.png,2,0,200,100,1,1
			21,冲锋,skill1.png,skill1.png,3,30,0,50,2,10
			22,齐射,skill2.png,skill2.png,3,30,0,50,2,10
			23,奇袭,skill3.png,skill3.png,3,0,300,50,2,10
			#prop_skill_icon.csv
			id,icon
			1,skill1.png
			2,skill2.png
			3,skill3.png
			#prop_tally.csv
			tally,stat,start,end,total
			1,1,0,100,100
			#soldier_enhance.csv
			troop,level,type,bonus,progress,upkeep
			101,0,1,0,2,1
			101,1,1,10,0,1
			101,0,5,0,2,1
			101,1,5,2,0,1
			102,0,1,0,2,1
			102,1,1,10,0,1
			102,0,7,0,2,1
			102,1,7,2,0,1
			103,0,1,0,2,1
			103,1,1,10,0,1
			103,0,5,0,2,1
			103,1,5,2,0,1
			#soldier_enhance_reward.csv
			troop,level,type,kind,attr,count
			101,0,1,1,23,1
			101,0,5,1,23,1
			102,0,1,1,23,1
			102,0,7,1,23,1
			103,0,1,1,23,1
			103,0,5,1,23,1
			#wall.csv
			id,level,defense
			1,1,100
			#forge.csv
			id,level,cost
			1,1,100
			#attack_config.csv
			id,type,value
			1,1,1
			#relic.csv
			id,name,level
			1,遗迹,1
			#prop_act_type.csv
			type,name,description,image,enabled,cost
			1,征战天下,平定四方的战役,act_type1.png,1,0
			2,名将试炼,挑战历代名将,act_type2.png,0,0
			""";

	/**
	 * The castle's buildings: group, levels, first and last troop its draft trains, map x and y.
	 * A level's id is group + level - 1, as EventDispatcher and the client's group lookups read them.
	 * 农庄 (5500) grows food (GameServer.building), and opens, as EventDispatcher's other groups do, to harvest.
	 * 民居 (5700), which the 空地 builds, grows the city's population (GameServer.pop).
	 */
	static final int[][] CASTLE = {{5410, 1, 102, 103, 60, 260}, {5420, 10, 101, 101, 200, 400}, {5600, 1, 0, 0, 200, 240},
			{5990, 1, 0, 0, 340, 300}, {5480, 1, 0, 0, 60, 420}, {5500, 5, 0, 0, 340, 440}, {5700, 10, 0, 0, 340, 160}};
	static final String[] CASTLE_NAMES = {"招募所", "兵营", "酒馆", "空地", "校场", "农庄", "民居"};

	/**
	 * The group of a building id: a castle group, or type * 100 + 1 for the fief buildings; 0 for
	 * an unknown id.
	 */
	static int group(int id) {
		for (int[] castle : CASTLE) {
			if (id >= castle[0] && id < castle[0] + castle[1]) {
				return castle[0];
			}
		}
		return id / 100 >= 1 && id / 100 <= 5 && id % 100 >= 1 && id % 100 <= 10 ? id / 100 * 100 + 1 : 0;
	}

	/** A building level's cost in money (category 1) or its price in currency (2). */
	static int cost(int id, int category) {
		return (id - group(id) + 1) * (category == 1 ? 100 : 10);
	}

	/** Each table's text: a header line and its rows. */
	static Map<String, String> texts() {
		Map<String, String> tables = new LinkedHashMap<>();
		String name = null;
		for (String line : TABLES.split("\n")) {
			if (line.startsWith("#")) {
				tables.put(name = line.substring(1), "");
			} else {
				tables.put(name, tables.get(name) + line + "\n");
			}
		}
		StringBuilder buildings = new StringBuilder("id,type,name,description,level,group,cost,icon,price,image,max_level\n");
		String[] names = {"主城", "兵营", "农田", "伐木场", "仓库"};
		for (int type = 1; type <= 5; type++) {
			for (int level = 1; level <= 10; level++) {
				buildings.append(type * 100 + level).append(',').append(type).append(',').append(names[type - 1]).append(",等级")
						.append(level).append(',').append(level).append(',').append(type).append(',').append(100 * level)
						.append(",building").append(type).append(".png,").append(10 * level).append(",building").append(type)
						.append("_big.png,10\n");
			}
		}
		// the castle's own buildings (building type 6), placed on the castle map; the one-level ones
		// have no price, so the build list leaves them out
		StringBuilder places = new StringBuilder(tables.get("manor_location.csv"));
		StringBuilder drafts = new StringBuilder("building,troop,hp,speed,luck\n");
		StringBuilder draftCosts = new StringBuilder("building,troop,kind,attr,amount\n");
		for (int c = 0; c < CASTLE.length; c++) {
			int[] castle = CASTLE[c];
			for (int id = castle[0]; id < castle[0] + castle[1]; id++) {
				int level = id - castle[0] + 1;
				buildings.append(id).append(",6,").append(CASTLE_NAMES[c]).append(",等级").append(level).append(',')
						.append(level).append(',').append(castle[0]).append(',').append(cost(id, 1)).append(",building")
						.append(castle[0]).append(".png,").append(castle[1] > 1 ? cost(id, 2) : 0).append(",building").append(castle[0])
						.append("_big.png,").append(castle[1]).append('\n');
				places.append(id).append(',').append(castle[4]).append(',').append(castle[5]).append(',').append(castle[4])
						.append(',').append(castle[5]).append(',').append(castle[4] + 100).append(',').append(castle[5] + 80)
						.append(",1\n");
				// one unit of PRICE_BASE (100) soldiers costs 100 food
				for (int troop = castle[2]; troop > 0 && troop <= castle[3]; troop++) {
					drafts.append(id).append(',').append(troop).append(",100,10,30\n");
					draftCosts.append(id).append(',').append(troop).append(",1,21,100\n");
				}
			}
		}
		// the exp a hero needs at a level, for each hero type (prop_hero) and quality
		StringBuilder heroExp = new StringBuilder("level,quality,exp,unused,unused,type\n");
		for (int type = 1; type <= 3; type++) {
			for (int quality = 1; quality <= 4; quality++) {
				for (int level = 1; level <= 30; level++) {
					heroExp.append(level).append(',').append(quality).append(',').append(100 * level).append(",,,").append(type).append('\n');
				}
			}
		}
		tables.put("hero_levelup_exp.csv", heroExp.toString());
		tables.put("building_prop.csv", buildings.toString());
		tables.put("manor_location.csv", places.toString());
		tables.put("manor_draft.csv", drafts.toString());
		tables.put("manor_draft_resource.csv", draftCosts.toString());
		StringBuilder levels = new StringBuilder("level,max_exp,hero_capacity,troop_capacity\n");
		for (int level = 1; level <= 30; level++) {
			levels.append(level).append(',').append(100 * level * level).append(',').append(5 + level / 5).append(',').append(1000 * level).append('\n');
		}
		tables.put("prop_user.csv", levels.toString());
		return tables;
	}

	/**
	 * The segment files: table n gzipped, then AES/CFB under the segment key and IV. Segment 1 is
	 * blocks of int tag, int length and payload (little-endian): 0 the table, 1 the key, 2 the IV,
	 * 3 the X.509 RSA public key. The tables' addresses of the web side name webPort, the port it
	 * listens on.
	 */
	static byte[][] segments(GameServer server, int webPort) throws Exception {
		Map<String, String> tables = texts();
		byte[][] segments = new byte[FILES.length + 1][];
		for (int n = 1; n <= FILES.length; n++) {
			ByteArrayOutputStream gz = new ByteArrayOutputStream();
			try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
				out.write(tables.get(FILES[n - 1]).replace(":7702/", ":" + webPort + "/").getBytes(StandardCharsets.UTF_8));
			}
			segments[n] = server.aes(Cipher.ENCRYPT_MODE, server.aesKey, gz.toByteArray());
		}
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		byte[][] blocks = {segments[1], server.aesKey, server.aesIv, server.rsa.getPublic().getEncoded()};
		for (int tag = 0; tag < blocks.length; tag++) {
			first.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(tag).putInt(blocks[tag].length).array());
			first.write(blocks[tag]);
		}
		segments[1] = first.toByteArray();
		return segments;
	}
}
