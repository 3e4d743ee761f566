package app.model;

/**
 * What a Converter takes and gives; nothing in the app reads into it yet.
 */
public class Value {
}
