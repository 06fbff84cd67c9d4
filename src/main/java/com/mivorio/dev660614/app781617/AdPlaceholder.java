/*
 * Empty final class with no members beyond the implicit default constructor.
 */
package com.mivorio.dev660614.app781617;

public final class AdPlaceholder {
}
