/*
 * Network settings handed to the template module.
 */
package app.config;

public interface NetworkConfig {
}
