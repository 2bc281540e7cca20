/*
 * Element whose read fills a byte array after the shared ShapeBase fields; setData supplies the
 * bytes directly instead.
 */
package com.lanrobex.chart;

import java.io.IOException;

public class ByteBlobElement extends ShapeBase {
        protected byte[] data;

        public ByteBlobElement() {
                super(56);
        }
        
        // the argument only selects this constructor
        public ByteBlobElement(byte marker) {
                super(92);
        }
        
        @Override
        public void read(BoundsSource in, int dataSize) throws IOException {
                // The base fields come first in the stream, and the number of payload bytes is
                // then taken from getPointCount.
                super.read(in);
                data = in.readBytes(getPointCount());
        }
        
        public final void setData(byte[] data) {
                this.data = data;
        }
}
