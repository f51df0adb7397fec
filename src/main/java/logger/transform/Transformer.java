/*
 * Rewrites a message string and may throw any exception.
 */
package logger.transform;

public interface Transformer 
{
    String transform(String message) throws Exception;
}
