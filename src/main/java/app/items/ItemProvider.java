/*
 * Declares fetching an Item asynchronously as a Play services Task, given a boolean flag.
 */
package app.items;

import app.content.Item;
import com.google.android.gms.tasks.Task;

public interface ItemProvider {
    Task<Item> fetch(boolean combined);
}
