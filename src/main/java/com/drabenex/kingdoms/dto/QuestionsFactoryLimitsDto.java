package com.drabenex.kingdoms.dto;

import java.io.Serializable;

/**
 * The limits the server sets on a user's question suggestions.
 */
public class QuestionsFactoryLimitsDto implements Serializable {
}
