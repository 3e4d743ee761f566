/*
 * Abstract base that adds no behaviour, so subclasses still have to implement parseResult.
 */
package app.intent;

public abstract class BaseActivityResultParser<T> implements ActivityResultParser<T> {
}
