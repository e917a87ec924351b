/*
 * Checks that game DTOs survive being handed between screens. Each test builds an object graph,
 * sends it through throughParcel, and asserts on the copy it returns. The first test covers plain
 * fields, enums and nested player and channel objects, with fields never set coming back null. The
 * second checks that one object referenced twice comes back as a single shared instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.tools.nationality.Nationality;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A game handed from screen to screen: Parcels.wrap, a real Parcel, Parcels.unwrap. */
@RunWith(RobolectricTestRunner.class)
public class GameParcelTest {

    /**
     * Wraps the DTO with Parceler and writes it into a real Robolectric Parcel. It rewinds to
     * position 0, because a read from the end would find nothing. It reads the wrapper back with
     * its own class's loader and recycles the parcel before unwrapping, so the copy is built only
     * from the parcel's bytes.
     */
    private static <T> T throughParcel(T dto) {
        Parcelable wrapped = Parcels.wrap(dto);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(wrapped, 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(wrapped.getClass().getClassLoader());
        parcel.recycle();
        return Parcels.unwrap(read);
    }

    @Test
    public void gameComesBackWithItsFieldsAndPlayers() {
        GameUserDto opponent = new GameUserDto();
        opponent.setId(42L);
        opponent.setUsername("rival");
        opponent.setNationality(Nationality.AR);
        // Crowns are set straight on the field here, and the copy reads them back through
        // getCrowns.
        opponent.current_turn_crowns = 3;
        ChannelDto channel = new ChannelDto();
        channel.setId(7L);
        // The game's user is never set, so the copy's getUser is expected to be null.
        GameDto game = new GameDto();
        game.id = 1001L;
        game.gameType = GameType.SINGLE;
        game.status = GameStatus.PENDING_APPROVAL;
        game.language = Language.PT_BR;
        game.round = 2;
        game.myTurn = true;
        game.opponent = opponent;
        game.channel = channel;

        GameDto copy = throughParcel(game);

        assertEquals(1001L, copy.getId());
        // Enum constants are singletons, so assertSame holds only if unmarshalling resolves them
        // back to the same constants.
        assertSame(GameType.SINGLE, copy.getGameType());
        assertSame(GameStatus.PENDING_APPROVAL, copy.getGameStatus());
        assertSame(Language.PT_BR, copy.getLanguageCode());
        assertEquals(2, copy.getRound());
        assertTrue(copy.isMyTurn());
        assertEquals(Long.valueOf(7L), copy.getChannel().getId());
        assertEquals(Long.valueOf(42L), copy.getOpponent().getId());
        assertEquals("rival", copy.getOpponent().getUsername());
        assertEquals(Nationality.AR, copy.getOpponent().getNationality());
        assertEquals(3, copy.getOpponent().getCrowns());
        // The opponent's previous-turn crowns were never set, and they come back null rather than
        // zero.
        assertNull(copy.getOpponent().getPreviousTurnCrowns());
        assertNull(copy.getUser());
    }

    @Test
    public void objectHeldTwiceComesBackAsOneObject() {
        ConsumablePowerUpDto powerUp = new ConsumablePowerUpDto();
        powerUp.name = "BOMB";
        powerUp.quantity = 2;
        PowerUpsListDto list = new PowerUpsListDto();
        // The list holds the same instance twice, not two equal objects.
        list.powerUpDtos = new ArrayList<>(Arrays.asList(powerUp, powerUp));

        PowerUpsListDto copy = throughParcel(list);

        assertEquals(2, copy.getPowerUpDtos().size());
        assertEquals("BOMB", copy.getPowerUpDtos().get(0).getName());
        assertEquals(2, copy.getPowerUpDtos().get(0).getQuantity());
        // This is assertSame, not equality: the two entries must be one restored object, as they
        // were in the original list.
        assertSame(copy.getPowerUpDtos().get(0), copy.getPowerUpDtos().get(1));
    }
}
