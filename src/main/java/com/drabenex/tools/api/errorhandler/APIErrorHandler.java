package com.drabenex.tools.api.errorhandler;

import org.springframework.web.client.DefaultResponseErrorHandler;

/**
 * Error handler of the REST templates: a 4xx or 5xx answer throws an HttpStatusCodeException,
 * which each data source's handler turns into its own BaseAPIException.
 */
public class APIErrorHandler extends DefaultResponseErrorHandler {
}
