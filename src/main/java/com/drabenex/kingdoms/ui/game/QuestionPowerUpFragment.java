/*
 * Contract for a question screen that shows power-up counts: for each of the four power-ups, one
 * method updates its quantity and one shows its purchase option.
 */
package com.drabenex.kingdoms.ui.game;

public interface QuestionPowerUpFragment {

    void updateExtraTimePowerUpQuantity(final int quantity);

    void updateBombPowerUpQuantity(final int quantity);

    void updateDoubleChancePowerUpQuantity(final int quantity);

    void updateSwapQuestionPowerUpQuantity(final int quantity);

    void showDoubleChancePowerUpPurchaseOption();

    void showBombPowerUpPurchaseOption();

    void showSwapQuestionPowerUpPurchaseOption();

    void showExtraTimePowerUpPurchaseOption();
}
