package com.mivorio.dev660614.app781617;

/**
 * Inert network: FallbackNetwork's defaults, so it is never available and shows nothing.
 */
public final class RewardedNetwork extends FallbackNetwork {
}
