package app.items;

import app.content.Item;
import app.tasks.ReviewTask;

/**
 * Implementations decide what the combined flag changes.
 */
public interface ItemProvider {
    ReviewTask<Item> fetch(boolean combined);
}
