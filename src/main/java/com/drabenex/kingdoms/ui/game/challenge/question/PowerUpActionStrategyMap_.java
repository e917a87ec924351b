/*
 * Context-holding subclass whose getInstance_ returns a new map on each call; because setup is
 * empty, rebind only replaces the stored context.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import android.content.Context;

public final class PowerUpActionStrategyMap_ extends PowerUpActionStrategyMap {
  private Context context;

  private PowerUpActionStrategyMap_(Context context) {
    this.context = context;
    setup();
  }

  public static PowerUpActionStrategyMap_ getInstance_(Context context) {
    return new PowerUpActionStrategyMap_(context);
  }

  public void rebind(Context context) {
    this.context = context;
    setup();
  }

  private void setup() {
  }
}
