/*
 * Prepares each new socket channel: it stores the channel on the client, then adds the encoder,
 * the decoder and the handler to the pipeline in that order.
 */
package app.wifi.client

import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.nio.NioSocketChannel

class ClientInitializer(private val client: WifiClient, private val handler: WifiClient.ClientHandler) : ChannelInitializer<Channel>() {
    override fun initChannel(ch: Channel) {
        ch as NioSocketChannel

        client.channel = ch

        ch.pipeline().apply {
            addLast(ProtocolEncoder())
            // The decoder sits before the handler, so the handler receives decoded Message objects
            // rather than raw bytes.
            addLast(ProtocolDecoder())
            addLast(handler)
        }
    }
}
