/*
 * Single-method contract that receives a DataStore CorruptionException and returns an Object
 * result.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException corruptionException);
}
