package com.drabenex.kingdoms.domain.interactors;

/**
 * The common type of the listeners the interactors call back.
 */
public interface InteractorListener {
}
