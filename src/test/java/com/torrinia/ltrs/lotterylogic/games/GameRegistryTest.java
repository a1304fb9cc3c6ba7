/*
 * Looks up games in GameRegistry by an ID: option IDs such as 20117 and 32101 find their game, the
 * game's options map is keyed by option ID, and an ID that no game owns gives null.
 */
package com.torrinia.ltrs.lotterylogic.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrinia.ltrs.lotterylogic.bet.ElevenFiveAllOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRegistryTest {

    @Test
    public void findsGameAndOptionsByAnyId() {
        LotteryGame game = GameRegistry.getGameForId(20117);
        assertTrue(game instanceof ElevenFiveGame);
        assertTrue(game.getOptions().get(20122) instanceof ElevenFiveAllOption);
        // getFirstOption gives a fixed first option regardless of which ID found the game.
        assertEquals("前三直选", game.getFirstOption().getLabel());

        LotteryGame match = GameRegistry.getGameForId(32101);
        assertTrue(match instanceof MatchGame);
        assertEquals(6, match.getOptions().size());
        assertEquals("胜平负", match.getOptions().get(32101).getLabel());
    }

    @Test
    public void positionItemsTakeTheirOwnIndexes() {
        BetOption frontThree = GameRegistry.getGameForId(20120).getOptions().get(20120);
        for (int i = 0; i < 3; i++) {
            // A position option's items take ids equal to their index, 0 to 2 here.
            assertEquals(i, frontThree.getItem(i).id);
        }
    }

    @Test
    public void unknownIdGivesNoGame() {
        assertNull(GameRegistry.getGameForId(99900));
    }
}
