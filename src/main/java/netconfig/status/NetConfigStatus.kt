/*
 * Enumerates three statuses, each paired with a lowercase string in value.
 */
package netconfig.status

enum class NetConfigStatus constructor(val value: String) {
    NORMAL("normal"), ERROR("error"), SELECT("select");
}
