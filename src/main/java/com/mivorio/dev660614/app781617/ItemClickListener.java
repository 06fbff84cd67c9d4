/*
 * Receives the adapter position of the item that was tapped.
 */
package com.mivorio.dev660614.app781617;

public interface ItemClickListener {
    void onItemClick(int position);
}
