package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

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

/** A game's player handed from screen to screen: Parcels.wrap, a real Parcel, Parcels.unwrap. */
@RunWith(RobolectricTestRunner.class)
public class GameParcelTest {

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
    public void gamePlayerComesBackWithItsFields() {
        GameUserDto opponent = new GameUserDto();
        opponent.setId(42L);
        opponent.setUsername("rival");
        opponent.setNationality(Nationality.AR);
        opponent.current_turn_crowns = 3;

        GameUserDto copy = throughParcel(opponent);

        assertEquals(Long.valueOf(42L), copy.getId());
        assertEquals("rival", copy.getUsername());
        assertEquals(Nationality.AR, copy.getNationality());
        assertEquals(3, copy.getCrowns());
        assertNull(copy.getPreviousTurnCrowns());
    }

    @Test
    public void objectHeldTwiceComesBackAsOneObject() {
        ConsumablePowerUpDto powerUp = new ConsumablePowerUpDto();
        powerUp.name = "BOMB";
        powerUp.quantity = 2;
        PowerUpsListDto list = new PowerUpsListDto();
        list.powerUpDtos = new ArrayList<>(Arrays.asList(powerUp, powerUp));

        PowerUpsListDto copy = throughParcel(list);

        assertEquals(2, copy.getPowerUpDtos().size());
        assertEquals("BOMB", copy.getPowerUpDtos().get(0).getName());
        assertEquals(2, copy.getPowerUpDtos().get(0).getQuantity());
        assertSame(copy.getPowerUpDtos().get(0), copy.getPowerUpDtos().get(1));
    }
}
