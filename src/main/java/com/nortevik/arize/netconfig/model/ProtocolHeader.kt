package com.nortevik.arize.netconfig.model

data class ProtocolHeader constructor(
        val protocolVersion: Int, // 协议版本
        val flag: Int, // 标志位，from 0 to 4，大于0是有效标志
        val sequenceId: Int, // 序号，from 5 to 7
        val payloadLength: Int//包含最后2位的crc总长度
) {
    /** From the frame's bytes: version, flag and sequence are unsigned bytes. */
    constructor(protocolVersion: Byte, flag: Byte, sequenceId: Byte, payloadLength: Int) : this(
        protocolVersion.toInt() and 0xFF,
        flag.toInt() and 0xFF,
        sequenceId.toInt() and 0xFF,
        payloadLength
    )
}
