/*
 * Holds the game's saved progress in static fields and moves it between memory and the key-value
 * store reached through GameVeiw.configUtil. The constructor runs a series of independent blocks.
 * Each block checks a marker boolean key: while the marker reads false it writes defaults for its
 * group and then sets the marker, otherwise it loads the stored values. Add_PlayerJINGYAN and
 * Player_upgrade act on the character chosen by GameVeiw.NOW_PLANE: the first adds experience and
 * fills the bar, and the second spends that experience on level-ups and saves the new level.
 * load_player_levels and save_player_levels read or write the levels, growth flags, bars and
 * current-character experience, and player1 to player3 report whether a character has set all its
 * growth flags.
 */
package qy.sanguodaluandoudxn.com;

import Player.Player;

import TXManager.TXManager;

/**
 * 游戏重要数据存储类，主要用于存储和读取本地数据
 *
 */
public class GameData {
    /**
     * Read from and first written under the "money" key by the constructor; no method in this
     * class writes it again after construction.
     */
    public static int MONEY; // 玩家金钱
    public static int BS_NUM; // 必杀数量
    public static boolean Teach; // 是否已经教学
    public static boolean MONEY_teach; // 是否显示金币提示
    public static boolean LIFE_LOGO; // 是否显示生命道具提示
    public static boolean ZD_LOGO; // 是否显示子弹威力道具提示
    public static boolean DUN_LOGO; // 是否显示盾牌道具提示
    public static boolean BS_LOGO; // 是否显示必杀道具提示
    /**
     * Each entry runs from 0 to 400, where 400 is a full bar; a level-up resets it to 0 and
     * refills it in proportion to leftover experience over the next threshold, and reaching level
     * 6 sets it back to 400.
     */
    public static float[] JINGYANTIAO = new float[3]; // 玩家三个角色的经验条
    /**
     * Indexed by current level: a character must exceed EXPERIENCE[n] to leave level n, so 800
     * takes level 0 to 1 and 99999 takes level 5 to 6.
     */
    public static final int[] EXPERIENCE = {800, 4700, 14800, 34100, 65600, 99999}; // 各级所需经验
    public static int LIFE; // 玩家生命数量
    public static int[] Intensify = new int[5]; // 装备强化等级
    public static boolean[] Buy = new boolean[3]; // 购买状态：第二个飞机、第三个飞机、所有关卡
    public static boolean SHOW_BS; // 是否显示必杀
    public static boolean SHOW_HUJIA; // 是否显示护甲
    public static int KONPC; // 杀敌个数
    public static boolean BUY_SHOP1; // 是否购买百分百掉落商品
    public static boolean BUY_SHOP2; // 是否购买双倍奖励商品
    public static boolean BUY_SHOP3; // 是否购买幻象飞机商品
    public static boolean BUY_SHOP4; // 是否购买终极幻象商品
    /**
     * Stored as int: Player_upgrade subtracts each threshold it passes and sets the value to 0 at
     * level 6.
     */
    public static int[] PLAYER_JINGYAN = new int[3]; // 玩家三个角色的经验
    public static boolean Over_teach; // 是否结束教学
    /**
     * Range 0 to 6; Add_PlayerJINGYAN uses the value directly as an index into EXPERIENCE, which
     * has six entries (indices 0 to 5).
     */
    public static int[] PLAYER_LEVELS = new int[3]; // 玩家三个角色的等级
    /**
     * Flag i of each of the three arrays is set once that character passes level i. Flag 5
     * therefore means level 6 has been reached, and Add_PlayerJINGYAN stops adding experience once
     * it is set.
     */
    public static boolean[] PLAYER1_CJ = new boolean[6]; // 玩家一角色的成长标记
    public static boolean[] PLAYER2_CJ = new boolean[6]; // 玩家二角色的成长标记
    public static boolean[] PLAYER3_CJ = new boolean[6]; // 玩家三角色的成长标记
    /**
     * Reset to 0 and saved at set level-ups: for player one on reaching level 2, and for players
     * two and three on reaching level 4.
     */
    public static float[] FIRE_TIME = new float[3]; // 开火节奏

    /**
     * GameVeiw.configUtil must already be set before this runs, because every block reads and
     * writes through it. The blocks do not depend on each other's order, and building the object
     * again only reloads the stored values, since every marker then reads true.
     */
    public GameData() {

        // 初始化必杀数量及角色成长数据
        if (!GameVeiw.configUtil.loadBoolean("必杀")) {
            // First run: BS_NUM becomes 5, every character gets level 6 with all six growth flags
            // true, experience 0, fire time 0 and a full bar of 400. All of these values are
            // written before the marker, so later launches take the load branch.
            BS_NUM = 5;
            for (int i = 0; i < PLAYER_LEVELS.length; i++) {
                PLAYER_LEVELS[i] = 6;
                GameVeiw.configUtil.saveInt("玩家等级" + i, PLAYER_LEVELS[i]);
            }
            for (int i = 0; i < PLAYER1_CJ.length; i++) {
                PLAYER1_CJ[i] = true;
                GameVeiw.configUtil.saveBoolean("玩家一成长" + i, PLAYER1_CJ[i]);
            }
            for (int i = 0; i < PLAYER2_CJ.length; i++) {
                PLAYER2_CJ[i] = true;
                GameVeiw.configUtil.saveBoolean("玩家二成长" + i, PLAYER2_CJ[i]);
            }
            for (int i = 0; i < PLAYER3_CJ.length; i++) {
                PLAYER3_CJ[i] = true;
                GameVeiw.configUtil.saveBoolean("玩家三成长" + i, PLAYER3_CJ[i]);
            }
            for (int i = 0; i < PLAYER_JINGYAN.length; i++) {
                PLAYER_JINGYAN[i] = 0;
                GameVeiw.configUtil.saveInt("玩家经验" + i, PLAYER_JINGYAN[i]);
            }
            for (int i = 0; i < FIRE_TIME.length; i++) {
                FIRE_TIME[i] = 0f;
                GameVeiw.configUtil.saveFloat("攻击速度" + i, FIRE_TIME[i]);
            }
            for (int i = 0; i < JINGYANTIAO.length; i++) {
                // 400 is the full-bar value, which matches the level 6 set just above.
                JINGYANTIAO[i] = 400;
                GameVeiw.configUtil.saveFloat("经验" + i, JINGYANTIAO[i]);
            }

            GameVeiw.configUtil.saveInt("剩余必杀", BS_NUM);
            // The marker is written last in its group, so it reads true only after every value of
            // the group has been stored.
            GameVeiw.configUtil.saveBoolean("必杀", true);
        } else {
            // Load branch: reads back the keys written in the first-run branch. The key strings
            // must match character for character, or the read returns whatever the store gives for
            // an absent key.
            BS_NUM = GameVeiw.configUtil.loadInt("剩余必杀");
            for (int i = 0; i < JINGYANTIAO.length; i++) {
                JINGYANTIAO[i] = GameVeiw.configUtil.loadFloat("经验" + i);
            }
            for (int i = 0; i < FIRE_TIME.length; i++) {
                FIRE_TIME[i] = GameVeiw.configUtil.loadFloat("攻击速度" + i);
            }
            for (int i = 0; i < PLAYER_JINGYAN.length; i++) {
                PLAYER_JINGYAN[i] = GameVeiw.configUtil.loadInt("玩家经验" + i);
            }
            for (int i = 0; i < PLAYER_LEVELS.length; i++) {
                PLAYER_LEVELS[i] = GameVeiw.configUtil.loadInt("玩家等级" + i);
            }
            for (int i = 0; i < PLAYER1_CJ.length; i++) {
                PLAYER1_CJ[i] = GameVeiw.configUtil.loadBoolean("玩家一成长" + i);
            }
            for (int i = 0; i < PLAYER2_CJ.length; i++) {
                PLAYER2_CJ[i] = GameVeiw.configUtil.loadBoolean("玩家二成长" + i);
            }
            for (int i = 0; i < PLAYER3_CJ.length; i++) {
                PLAYER3_CJ[i] = GameVeiw.configUtil.loadBoolean("玩家三成长" + i);
            }
        }

        // 初始化生命数量
        if (!GameVeiw.configUtil.loadBoolean("生命")) {
            // First run gives 3 lives; afterwards the count stored under "剩余生命" is restored.
            LIFE = 3;
            GameVeiw.configUtil.saveInt("剩余生命", LIFE);
            GameVeiw.configUtil.saveBoolean("生命", true);
        } else {
            LIFE = GameVeiw.configUtil.loadInt("剩余生命");
        }

        // 初始化杀敌个数
        if (!GameVeiw.configUtil.loadBoolean("杀敌")) {
            // The kill count starts at 0 and is stored under "杀敌个数"; later constructions restore
            // it from that key.
            KONPC = 0;
            GameVeiw.configUtil.saveInt("杀敌个数", KONPC);
            GameVeiw.configUtil.saveBoolean("杀敌", true);
        } else {
            KONPC = GameVeiw.configUtil.loadInt("杀敌个数");
        }

        // 初始化商店购买状态
        if (!GameVeiw.configUtil.loadBoolean("商店")) {
            // The four shop items default to not bought, and each is stored under its own key. The
            // "商店" marker then keeps these defaults from being written again.
            BUY_SHOP1 = false;
            BUY_SHOP2 = false;
            BUY_SHOP3 = false;
            BUY_SHOP4 = false;
            GameVeiw.configUtil.saveBoolean("百分百掉落", BUY_SHOP1);
            GameVeiw.configUtil.saveBoolean("双倍奖励", BUY_SHOP2);
            GameVeiw.configUtil.saveBoolean("幻象飞机", BUY_SHOP3);
            GameVeiw.configUtil.saveBoolean("终极幻象", BUY_SHOP4);
            GameVeiw.configUtil.saveBoolean("商店", true);
        } else {
            BUY_SHOP1 = GameVeiw.configUtil.loadBoolean("百分百掉落");
            BUY_SHOP2 = GameVeiw.configUtil.loadBoolean("双倍奖励");
            BUY_SHOP3 = GameVeiw.configUtil.loadBoolean("幻象飞机");
            BUY_SHOP4 = GameVeiw.configUtil.loadBoolean("终极幻象");
        }

        // 初始化道具提示状态
        if (!GameVeiw.configUtil.loadBoolean("道具提示")) {
            // All item-hint flags and the coin hint start false. Each is kept under its own key,
            // so the code that shows a hint can save its flag separately.
            LIFE_LOGO = false;
            ZD_LOGO = false;
            DUN_LOGO = false;
            BS_LOGO = false;
            MONEY_teach = false;
            GameVeiw.configUtil.saveBoolean("加血道具", LIFE_LOGO);
            GameVeiw.configUtil.saveBoolean("子弹威力道具", ZD_LOGO);
            GameVeiw.configUtil.saveBoolean("防护盾道具", DUN_LOGO);
            GameVeiw.configUtil.saveBoolean("必杀道具", BS_LOGO);
            GameVeiw.configUtil.saveBoolean("金币提示", MONEY_teach);
            GameVeiw.configUtil.saveBoolean("道具提示", true);
        } else {
            LIFE_LOGO = GameVeiw.configUtil.loadBoolean("加血道具");
            ZD_LOGO = GameVeiw.configUtil.loadBoolean("子弹威力道具");
            DUN_LOGO = GameVeiw.configUtil.loadBoolean("防护盾道具");
            BS_LOGO = GameVeiw.configUtil.loadBoolean("必杀道具");
            MONEY_teach = GameVeiw.configUtil.loadBoolean("金币提示");
        }

        // 初始化购买状态
        if (!GameVeiw.configUtil.loadBoolean("购买")) {
            // Buy index 0 is the second plane, 1 the third plane and 2 all levels. All three start
            // false together with SHOW_BS and SHOW_HUJIA, under the "购买" marker.
            Buy[0] = false;
            Buy[1] = false;
            Buy[2] = false;
            SHOW_BS = false;
            SHOW_HUJIA = false;
            GameVeiw.configUtil.saveBoolean("购买第二个飞机", Buy[0]);
            GameVeiw.configUtil.saveBoolean("购买第三个飞机", Buy[1]);
            GameVeiw.configUtil.saveBoolean("购买所有关卡", Buy[2]);
            GameVeiw.configUtil.saveBoolean("展示必杀", SHOW_BS);
            GameVeiw.configUtil.saveBoolean("展示护甲", SHOW_HUJIA);
            GameVeiw.configUtil.saveBoolean("购买", true);
        } else {
            Buy[0] = GameVeiw.configUtil.loadBoolean("购买第二个飞机");
            Buy[1] = GameVeiw.configUtil.loadBoolean("购买第三个飞机");
            Buy[2] = GameVeiw.configUtil.loadBoolean("购买所有关卡");
            SHOW_BS = GameVeiw.configUtil.loadBoolean("展示必杀");
            SHOW_HUJIA = GameVeiw.configUtil.loadBoolean("展示护甲");
        }

        // 初始化金钱和教程状态
        if (!GameVeiw.configUtil.loadBoolean("isLoad")) {
            // Money and tutorial state share the "isLoad" marker, so both are either defaulted
            // together or loaded together.
            MONEY = 0;
            Teach = false;
            GameVeiw.configUtil.saveInt("money", MONEY);
            GameVeiw.configUtil.saveBoolean("游戏教学", Teach);
            GameVeiw.configUtil.saveBoolean("isLoad", true);
        } else {
            MONEY = GameVeiw.configUtil.loadInt("money");
            Teach = GameVeiw.configUtil.loadBoolean("游戏教学");
        }

        // 初始化装备强化等级
        if (!GameVeiw.configUtil.loadBoolean("qianghua")) {
            // Only indices 1 to 4 of Intensify are set here, each under its own key, and all start
            // at 0 on first run.
            Intensify[1] = 0;
            Intensify[2] = 0;
            Intensify[3] = 0;
            Intensify[4] = 0;
            GameVeiw.configUtil.saveInt("zidanweili", Intensify[1]);
            GameVeiw.configUtil.saveInt("ceyizidan", Intensify[2]);
            GameVeiw.configUtil.saveInt("jishenhujia", Intensify[3]);
            GameVeiw.configUtil.saveInt("jiguangdun", Intensify[4]);
            GameVeiw.configUtil.saveBoolean("qianghua", true);
        } else {
            Intensify[1] = GameVeiw.configUtil.loadInt("zidanweili");
            Intensify[2] = GameVeiw.configUtil.loadInt("ceyizidan");
            Intensify[3] = GameVeiw.configUtil.loadInt("jishenhujia");
            Intensify[4] = GameVeiw.configUtil.loadInt("jiguangdun");
        }
    }

    /**
     * 增加玩家经验
     *
     * @param jingyan 获得的经验值
     */
    public static void Add_PlayerJINGYAN(float jingyan) {
        // Acts only while flag 5 of the current character is clear, and any other NOW_PLANE value
        // is ignored. The bar grows by the gain divided by the threshold of the current level,
        // times 400. At level 1, for example, gaining 470 adds 470 / 4700 * 400 = 40. Nothing is
        // saved here; the new values reach the store through Player_upgrade on a level-up or
        // through save_player_levels.
        switch (GameVeiw.NOW_PLANE) {
            case 0: // 玩家一角色
                if (!PLAYER1_CJ[5]) { // 未达到最高等级
                    // PLAYER_JINGYAN is int, so the compound += casts the float sum back to int
                    // and drops the fraction: 100 plus 2.5 stores 102.
                    PLAYER_JINGYAN[0] += jingyan;
                    JINGYANTIAO[0] += (jingyan / EXPERIENCE[PLAYER_LEVELS[0]]) * 400f;
                }
                break;
            case 1: // 玩家二角色
                if (!PLAYER2_CJ[5]) { // 未达到最高等级
                    PLAYER_JINGYAN[1] += jingyan;
                    JINGYANTIAO[1] += (jingyan / EXPERIENCE[PLAYER_LEVELS[1]]) * 400f;
                }
                break;
            case 2: // 玩家三角色
                if (!PLAYER3_CJ[5]) { // 未达到最高等级
                    PLAYER_JINGYAN[2] += jingyan;
                    JINGYANTIAO[2] += (jingyan / EXPERIENCE[PLAYER_LEVELS[2]]) * 400f;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 玩家升级处理
     */
    public static void Player_upgrade() {
        // The checks for each character run in ascending order within one call, and each needs
        // only its own flag clear and a strict surplus over its threshold. A large surplus can
        // therefore pass several levels in one call, and experience exactly equal to a threshold
        // does not level up. For example, level 0 with 900: 900 > 800, so the level becomes 1,
        // experience drops to 100, and the bar becomes 400 * 100 / 4700, about 8.5. Then 100 is
        // not above 4700, so the call stops.
        switch (GameVeiw.NOW_PLANE) {
            case 0: // 玩家一角色
                // 从0级到1级
                if (!PLAYER1_CJ[0] && PLAYER_JINGYAN[0] > EXPERIENCE[0]) {
                    // The bar is zeroed before the refill, so the refill replaces the old bar
                    // value instead of adding to it.
                    JINGYANTIAO[0] = 0;
                    PLAYER1_CJ[0] = true;
                    PLAYER_LEVELS[0] = 1;
                    PLAYER_JINGYAN[0] -= EXPERIENCE[0];
                    // The float cast keeps the division from being integer division; without it
                    // 100 / 4700 would give 0 and the bar would stay empty.
                    JINGYANTIAO[0] += 400f * ((float) PLAYER_JINGYAN[0] / EXPERIENCE[1]);
                    // Creates a TXManager entry of kind 6 at Player.x + Player.w, Player.y +
                    // Player.h each time a level is gained.
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级0", PLAYER_LEVELS[0]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长0", PLAYER1_CJ[0]);
                }
                // 从1级到2级
                if (!PLAYER1_CJ[1] && PLAYER_JINGYAN[0] > EXPERIENCE[1]) {
                    JINGYANTIAO[0] = 0;
                    PLAYER1_CJ[1] = true;
                    PLAYER_LEVELS[0] = 2;
                    PLAYER_JINGYAN[0] -= EXPERIENCE[1];
                    JINGYANTIAO[0] += 400f * ((float) PLAYER_JINGYAN[0] / EXPERIENCE[2]);
                    // Player one's fire time is reset on reaching level 2 and saved at once under
                    // "攻击速度0".
                    FIRE_TIME[0] = 0;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveFloat("攻击速度0", FIRE_TIME[0]);
                    GameVeiw.configUtil.saveInt("玩家等级0", PLAYER_LEVELS[0]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长0", PLAYER1_CJ[1]);
                }
                // 从2级到3级
                if (!PLAYER1_CJ[2] && PLAYER_JINGYAN[0] > EXPERIENCE[2]) {
                    JINGYANTIAO[0] = 0;
                    PLAYER1_CJ[2] = true;
                    PLAYER_LEVELS[0] = 3;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[0] -= EXPERIENCE[2];
                    JINGYANTIAO[0] += 400f * ((float) PLAYER_JINGYAN[0] / EXPERIENCE[3]);
                    GameVeiw.configUtil.saveInt("玩家等级0", PLAYER_LEVELS[0]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长0", PLAYER1_CJ[2]);
                }
                // 从3级到4级
                if (!PLAYER1_CJ[3] && PLAYER_JINGYAN[0] > EXPERIENCE[3]) {
                    JINGYANTIAO[0] = 0;
                    PLAYER1_CJ[3] = true;
                    PLAYER_LEVELS[0] = 4;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[0] -= EXPERIENCE[3];
                    JINGYANTIAO[0] += 400f * ((float) PLAYER_JINGYAN[0] / EXPERIENCE[4]);
                    GameVeiw.configUtil.saveInt("玩家等级0", PLAYER_LEVELS[0]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长0", PLAYER1_CJ[3]);
                }
                // 从4级到5级
                if (!PLAYER1_CJ[4] && PLAYER_JINGYAN[0] > EXPERIENCE[4]) {
                    JINGYANTIAO[0] = 0;
                    PLAYER1_CJ[4] = true;
                    PLAYER_LEVELS[0] = 5;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[0] -= EXPERIENCE[4];
                    JINGYANTIAO[0] += 400f * ((float) PLAYER_JINGYAN[0] / EXPERIENCE[5]);
                    GameVeiw.configUtil.saveInt("玩家等级0", PLAYER_LEVELS[0]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长0", PLAYER1_CJ[4]);
                }
                // 达到最高等级
                if (!PLAYER1_CJ[5] && PLAYER_JINGYAN[0] > EXPERIENCE[5]) {
                    // Final level: the bar is set full and experience is zeroed rather than
                    // reduced. Setting flag 5 makes Add_PlayerJINGYAN ignore further gains for
                    // this character.
                    PLAYER1_CJ[5] = true;
                    PLAYER_LEVELS[0] = 6;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    JINGYANTIAO[0] = 400;
                    PLAYER_JINGYAN[0] = 0;
                    GameVeiw.configUtil.saveInt("玩家等级0", PLAYER_LEVELS[0]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长0", PLAYER1_CJ[5]);
                }
                break;
            case 1: // 玩家二角色
                // 从0级到1级
                if (!PLAYER2_CJ[0] && PLAYER_JINGYAN[1] > EXPERIENCE[0]) {
                    JINGYANTIAO[1] = 0;
                    PLAYER2_CJ[0] = true;
                    PLAYER_LEVELS[1] = 1;
                    PLAYER_JINGYAN[1] -= EXPERIENCE[0];
                    JINGYANTIAO[1] += 400f * ((float) PLAYER_JINGYAN[1] / EXPERIENCE[1]);
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级1", PLAYER_LEVELS[1]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长1", PLAYER2_CJ[0]);
                }
                // 从1级到2级
                if (!PLAYER2_CJ[1] && PLAYER_JINGYAN[1] > EXPERIENCE[1]) {
                    JINGYANTIAO[1] = 0;
                    PLAYER2_CJ[1] = true;
                    PLAYER_LEVELS[1] = 2;
                    PLAYER_JINGYAN[1] -= EXPERIENCE[1];
                    JINGYANTIAO[1] += 400f * ((float) PLAYER_JINGYAN[1] / EXPERIENCE[2]);
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级1", PLAYER_LEVELS[1]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长1", PLAYER2_CJ[1]);
                }
                // 从2级到3级
                if (!PLAYER2_CJ[2] && PLAYER_JINGYAN[1] > EXPERIENCE[2]) {
                    JINGYANTIAO[1] = 0;
                    PLAYER2_CJ[2] = true;
                    PLAYER_LEVELS[1] = 3;
                    PLAYER_JINGYAN[1] -= EXPERIENCE[2];
                    JINGYANTIAO[1] += 400f * ((float) PLAYER_JINGYAN[1] / EXPERIENCE[3]);
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级1", PLAYER_LEVELS[1]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长1", PLAYER2_CJ[2]);
                }
                // 从3级到4级
                if (!PLAYER2_CJ[3] && PLAYER_JINGYAN[1] > EXPERIENCE[3]) {
                    JINGYANTIAO[1] = 0;
                    PLAYER2_CJ[3] = true;
                    PLAYER_LEVELS[1] = 4;
                    PLAYER_JINGYAN[1] -= EXPERIENCE[3];
                    JINGYANTIAO[1] += 400f * ((float) PLAYER_JINGYAN[1] / EXPERIENCE[4]);
                    // The fire time for index 1 is reset and written under "攻击速度1" before the
                    // level and flag are saved.
                    FIRE_TIME[1] = 0;
                    GameVeiw.configUtil.saveFloat("攻击速度1", FIRE_TIME[1]);
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级1", PLAYER_LEVELS[1]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长1", PLAYER2_CJ[3]);
                }
                // 从4级到5级
                if (!PLAYER2_CJ[4] && PLAYER_JINGYAN[1] > EXPERIENCE[4]) {
                    JINGYANTIAO[1] = 0;
                    PLAYER2_CJ[4] = true;
                    PLAYER_LEVELS[1] = 5;
                    PLAYER_JINGYAN[1] -= EXPERIENCE[4];
                    JINGYANTIAO[1] += 400f * ((float) PLAYER_JINGYAN[1] / EXPERIENCE[5]);
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级1", PLAYER_LEVELS[1]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长1", PLAYER2_CJ[4]);
                }
                // 达到最高等级
                if (!PLAYER2_CJ[5] && PLAYER_JINGYAN[1] > EXPERIENCE[5]) {
                    // As with the first character, level 6 fills the bar to 400 and sets
                    // experience to 0 instead of subtracting 99999.
                    PLAYER2_CJ[5] = true;
                    PLAYER_LEVELS[1] = 6;
                    JINGYANTIAO[1] = 400;
                    PLAYER_JINGYAN[1] = 0;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级1", PLAYER_LEVELS[1]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长1", PLAYER2_CJ[5]);
                }
                break;
            case 2: // 玩家三角色
                // 从0级到1级
                if (!PLAYER3_CJ[0] && PLAYER_JINGYAN[2] > EXPERIENCE[0]) {
                    JINGYANTIAO[2] = 0;
                    PLAYER3_CJ[0] = true;
                    PLAYER_LEVELS[2] = 1;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[2] -= EXPERIENCE[0];
                    JINGYANTIAO[2] += 400f * ((float) PLAYER_JINGYAN[2] / EXPERIENCE[1]);
                    GameVeiw.configUtil.saveInt("玩家等级2", PLAYER_LEVELS[2]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长2", PLAYER3_CJ[0]);
                }
                // 从1级到2级
                if (!PLAYER3_CJ[1] && PLAYER_JINGYAN[2] > EXPERIENCE[1]) {
                    JINGYANTIAO[2] = 0;
                    PLAYER3_CJ[1] = true;
                    PLAYER_LEVELS[2] = 2;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[2] -= EXPERIENCE[1];
                    JINGYANTIAO[2] += 400f * ((float) PLAYER_JINGYAN[2] / EXPERIENCE[2]);
                    GameVeiw.configUtil.saveInt("玩家等级2", PLAYER_LEVELS[2]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长2", PLAYER3_CJ[1]);
                }
                // 从2级到3级
                if (!PLAYER3_CJ[2] && PLAYER_JINGYAN[2] > EXPERIENCE[2]) {
                    JINGYANTIAO[2] = 0;
                    PLAYER3_CJ[2] = true;
                    PLAYER_LEVELS[2] = 3;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[2] -= EXPERIENCE[2];
                    JINGYANTIAO[2] += 400f * ((float) PLAYER_JINGYAN[2] / EXPERIENCE[3]);
                    GameVeiw.configUtil.saveInt("玩家等级2", PLAYER_LEVELS[2]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长2", PLAYER3_CJ[2]);
                }
                // 从3级到4级
                if (!PLAYER3_CJ[3] && PLAYER_JINGYAN[2] > EXPERIENCE[3]) {
                    JINGYANTIAO[2] = 0;
                    PLAYER3_CJ[3] = true;
                    PLAYER_LEVELS[2] = 4;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[2] -= EXPERIENCE[3];
                    JINGYANTIAO[2] += 400f * ((float) PLAYER_JINGYAN[2] / EXPERIENCE[4]);
                    // The fire time for index 2 is reset and saved on reaching level 4. No
                    // TXManager entry is created in this step.
                    FIRE_TIME[2] = 0;
                    GameVeiw.configUtil.saveFloat("攻击速度2", FIRE_TIME[2]);
                    GameVeiw.configUtil.saveInt("玩家等级2", PLAYER_LEVELS[2]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长2", PLAYER3_CJ[3]);
                }
                // 从4级到5级
                if (!PLAYER3_CJ[4] && PLAYER_JINGYAN[2] > EXPERIENCE[4]) {
                    JINGYANTIAO[2] = 0;
                    PLAYER3_CJ[4] = true;
                    PLAYER_LEVELS[2] = 5;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    PLAYER_JINGYAN[2] -= EXPERIENCE[4];
                    JINGYANTIAO[2] += 400f * ((float) PLAYER_JINGYAN[2] / EXPERIENCE[5]);
                    GameVeiw.configUtil.saveInt("玩家等级2", PLAYER_LEVELS[2]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长2", PLAYER3_CJ[4]);
                }
                // 达到最高等级
                if (!PLAYER3_CJ[5] && PLAYER_JINGYAN[2] > EXPERIENCE[5]) {
                    // Level 6 for the third character fills the bar, zeroes experience and sets
                    // flag 5, which ends experience gain for index 2.
                    PLAYER3_CJ[5] = true;
                    PLAYER_LEVELS[2] = 6;
                    JINGYANTIAO[2] = 400;
                    PLAYER_JINGYAN[2] = 0;
                    TXManager.create(6, Player.x + Player.w, Player.y + Player.h);
                    GameVeiw.configUtil.saveInt("玩家等级2", PLAYER_LEVELS[2]);
                    GameVeiw.configUtil.saveBoolean("玩家一成长2", PLAYER3_CJ[5]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载玩家等级数据
     */
    public static void load_player_levels() {
        // 加载所有角色的等级
        for (int i = 0; i < PLAYER_LEVELS.length; i++) {
            // Reads levels, all growth flags and bars for all three characters, but experience
            // only for the character named by NOW_PLANE. The other experience slots keep their
            // in-memory values.
            PLAYER_LEVELS[i] = GameVeiw.configUtil.loadInt("玩家等级" + i);
        }
        // 加载所有角色的成长状态
        for (int i = 0; i < PLAYER1_CJ.length; i++) {
            PLAYER1_CJ[i] = GameVeiw.configUtil.loadBoolean("玩家一成长" + i);
        }
        for (int i = 0; i < PLAYER2_CJ.length; i++) {
            PLAYER2_CJ[i] = GameVeiw.configUtil.loadBoolean("玩家二成长" + i);
        }
        for (int i = 0; i < PLAYER3_CJ.length; i++) {
            PLAYER3_CJ[i] = GameVeiw.configUtil.loadBoolean("玩家三成长" + i);
        }
        // 加载所有角色的经验条
        for (int i = 0; i < JINGYANTIAO.length; i++) {
            JINGYANTIAO[i] = GameVeiw.configUtil.loadFloat("经验" + i);
        }
        // 加载当前角色的经验
        switch (GameVeiw.NOW_PLANE) {
            case 0:
                // Only the slot for the current character is read; any other NOW_PLANE value falls
                // to default and reads nothing.
                PLAYER_JINGYAN[0] = GameVeiw.configUtil.loadInt("玩家经验0");
                break;
            case 1:
                PLAYER_JINGYAN[1] = GameVeiw.configUtil.loadInt("玩家经验1");
                break;
            case 2:
                PLAYER_JINGYAN[2] = GameVeiw.configUtil.loadInt("玩家经验2");
                break;
            default:
                break;
        }
    }

    /**
     * 检查玩家1角色成长是否完成
     *
     * @return true表示已完全成长，false表示未完全成长
     */
    public static boolean player1() {
        // Returns false at the first unset flag and true only when all six flags are set. With the
        // first-run defaults from the constructor, where every flag is true, it returns true.
        boolean b = false;
        for (int i = 0; i < PLAYER1_CJ.length; i++) {
            if (!PLAYER1_CJ[i]) {
                return b;
            }
        }
        b = true;
        return b;
    }

    /**
     * 检查玩家2角色成长是否完成
     *
     * @return true表示已完全成长，false表示未完全成长
     */
    public static boolean player2() {
        // Same check over PLAYER2_CJ: it stops at the first false flag and returns true only when
        // all six flags are set.
        boolean b = false;
        for (int i = 0; i < PLAYER2_CJ.length; i++) {
            if (!PLAYER2_CJ[i]) {
                return b;
            }
        }
        b = true;
        return b;
    }

    /**
     * 检查玩家3角色成长是否完成
     *
     * @return true表示已完全成长，false表示未完全成长
     */
    public static boolean player3() {
        // Same check over PLAYER3_CJ: an empty result is impossible here because the array always
        // has six entries.
        boolean b = false;
        for (int i = 0; i < PLAYER3_CJ.length; i++) {
            if (!PLAYER3_CJ[i]) {
                return b;
            }
        }
        b = true;
        return b;
    }

    /**
     * 保存玩家等级数据
     */
    public static void save_player_levels() {
        // 保存所有角色的等级
        for (int i = 0; i < PLAYER_LEVELS.length; i++) {
            // Mirrors load_player_levels key for key: levels, growth flags and bars are written
            // for all three characters.
            GameVeiw.configUtil.saveInt("玩家等级" + i, PLAYER_LEVELS[i]);
        }
        // 保存所有角色的成长状态
        for (int i = 0; i < PLAYER1_CJ.length; i++) {
            GameVeiw.configUtil.saveBoolean("玩家一成长" + i, PLAYER1_CJ[i]);
        }
        for (int i = 0; i < PLAYER2_CJ.length; i++) {
            GameVeiw.configUtil.saveBoolean("玩家二成长" + i, PLAYER2_CJ[i]);
        }
        for (int i = 0; i < PLAYER3_CJ.length; i++) {
            GameVeiw.configUtil.saveBoolean("玩家三成长" + i, PLAYER3_CJ[i]);
        }
        // 保存所有角色的经验条
        for (int i = 0; i < JINGYANTIAO.length; i++) {
            GameVeiw.configUtil.saveFloat("经验" + i, JINGYANTIAO[i]);
        }
        // 保存当前角色的经验
        switch (GameVeiw.NOW_PLANE) {
            case 0:
                GameVeiw.configUtil.saveInt("玩家经验0", PLAYER_JINGYAN[0]);
                break;
            case 1:
                GameVeiw.configUtil.saveInt("玩家经验1", PLAYER_JINGYAN[1]);
                break;
            case 2:
                GameVeiw.configUtil.saveInt("玩家经验2", PLAYER_JINGYAN[2]);
                break;
            default:
                break;
        }
    }
}
