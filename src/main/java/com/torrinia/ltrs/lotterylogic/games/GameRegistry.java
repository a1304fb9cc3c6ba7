/*
 * Builds each listed game once and indexes it by group id, which is the game id rounded down to a
 * multiple of 100. It also keeps side tables of names and option labels. getInstance and
 * getGameForId both create the shared instance lazily on first use.
 */
package com.torrinia.ltrs.lotterylogic.games;

import android.util.SparseArray;

import com.torrinia.ltrs.lotterylogic.ids.GameIdRange;

/**
 * 类名称： 游戏注册类.
 */
@SuppressWarnings("all")
public class GameRegistry {
    private static GameRegistry instance;
    private transient SparseArray<LotteryGame> games = new SparseArray<>();
    private transient SparseArray<String> gameNames = new SparseArray<>();
    private transient SparseArray<String> gameDescriptions = new SparseArray<>();

    public GameRegistry() {
        registerGame(new LottoGame());
        registerGame(new SevenStarGame());
        registerGame(new Pick3Game());
        registerGame(new Pick5Game());
        registerGame(new ElevenFiveGame());
        registerGame(new MatchGame());
        registerGame(new BasketballGame());
        registerGame(new Soccer14Game());
        registerGame(new Soccer14NineGame());
        registerGame(new SoccerHalfFullGame());
        registerGame(new SoccerGoalsGame());
    }

    public static GameRegistry getInstance() {
        if (instance == null) {
            instance = new GameRegistry();
        }
        return instance;
    }

    public synchronized LotteryGame getGame(int id) {
        return games.get(id);
    }

    /**
     * A repeated group id is ignored but still returns the current count, and only null gives -1.
     * For group ids that pass GameIdRange.isValidId, each option label is also filed in gameNames
     * under toGroupId of its option id.
     */
    public int registerGame(LotteryGame game) {
        int ret = -1;
        if (game != null) {
            if (getGame(game.getGroupId()) == null) {
                games.append(game.getGroupId(), game);
                gameNames.append(game.getGroupId(), game.getName());

                if (GameIdRange.isValidId(game.getGroupId())) {
                    for (int i = 0; i < game.getOptions().size(); i++) {
                        int optionId = game.getOptions().keyAt(i);
                        BetOption option = game.getOptions().get(optionId);
                        gameNames.append(toGroupId(option.getId()), option.getLabel());
                    }
                }

                for (int i = 0; i < game.getOptions().size(); i++) {
                    int optionId = game.getOptions().keyAt(i);
                    BetOption option = game.getOptions().get(optionId);
                    // Descriptions use the exact option id, so every registered option gets one
                    // whatever its game id.
                    gameDescriptions.append(option.getId(), option.getLabel());
                }
            }
            ret = games.size();
        }
        return ret;
    }

    /**
     * Uses truncating division, so 20122 gives 20100 and negative ids round toward zero.
     */
    public static int toGroupId(int id) {
        return (id / 100) * 100;
    }

    public static LotteryGame getGameForId(int id) {
        if (instance == null) {
            instance = new GameRegistry();
        }

        // Ids from 32000 to 32999 and from 33000 to 33999 each resolve to a single game instead of
        // per-hundred groups. For example, 33150 returns game 33000, while 20117 gives 20100.
        if ((id >= 32000) && (id < 33000)) {
            return instance.getGame(32000);
        } else if ((id >= 33000) && (id < 34000)) {
            return instance.getGame(33000);
        } else {
            int groupId = (id / 100) * 100;
            return instance.getGame(groupId);
        }
    }
}
