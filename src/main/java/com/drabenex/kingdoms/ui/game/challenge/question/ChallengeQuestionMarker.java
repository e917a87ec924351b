/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

class ChallengeQuestionMarker {
}
