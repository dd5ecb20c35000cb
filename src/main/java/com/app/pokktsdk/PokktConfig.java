package com.app.pokktsdk;

/**
 * Configuration that the SDK's caller hands in with its requests.
 */
public class PokktConfig {
}
