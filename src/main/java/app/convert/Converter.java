/*
 * Declares a single operation that turns one Value into another.
 */
package app.convert;

import app.model.Value;

public interface Converter {
    Value convert(Value empty);
}
