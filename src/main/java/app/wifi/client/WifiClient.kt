/*
 * Carries Message frames over a Netty TCP connection as RxJava streams. connect bootstraps a
 * channel on the event loop group, whose pipeline, set up by ClientInitializer, holds a
 * ClientHandler that pushes decoded frames into messages. send writes through channel and reports
 * the write's outcome as a Completable.
 */
package app.wifi.client

import android.util.Log
import com.nortevik.wificonfig.model.Message
import io.netty.bootstrap.Bootstrap
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject

class WifiClient(private val host: String, private val port: Int) {
    val eventLoopGroup = NioEventLoopGroup()
    /**
     * While this is null, send fails at once with "not connected"; this class never assigns it.
     */
    var channel: NioSocketChannel? = null
    /**
     * Frames read while nothing subscribes are dropped, and once exceptionCaught errors this
     * subject, no further frames are delivered.
     */
    val messages = PublishSubject.create<Message>()

    fun send(message: Message): Completable {
        val completable = CompletableSubject.create()

        channel?.also {
            val promise = it.writeAndFlush(message)
            promise.addListener(ConnectCompletionListener(completable))
        } ?: completable.onError(IllegalStateException("not connected"))

        return completable
    }

    fun write(message: Message): Completable = send(message)

    /**
     * Opens the TCP connection to the hub: framing by ProtocolEncoder/ProtocolDecoder, decoded messages to [messages].
     * Emits true once connected, or the error of the connect.
     */
    fun connect(): Observable<Boolean> {
        // Replays, so a subscriber arriving after the connect has settled still gets its result.
        val subject = ReplaySubject.create<Boolean>()
        Bootstrap()
            .group(eventLoopGroup)
            .channel(NioSocketChannel::class.java)
            .handler(ClientInitializer(this, ClientHandler(messages)))
            .connect(host, port)
            .addListener(ConnectResultListener(subject, true))
        return subject
    }

    inner class ClientHandler(private val subject: PublishSubject<Message>) : ChannelInboundHandlerAdapter() {
        override fun channelActive(ctx: ChannelHandlerContext) {
            ctx.fireChannelActive()
            Log.d("APN", "Server connected.")
        }

        override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
            subject.onError(cause)
            Log.e("APN", "Server Error: $cause")
        }

        /**
         * Objects that are not a Message are ignored.
         */
        override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
            (msg as? Message)?.also { subject.onNext(it) }
        }
    }
}
