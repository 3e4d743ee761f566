/*
 * Calls parseIconUrl on each Device it receives, as a stream peek step. Because the switch has
 * only a default branch, all five shared instances behave the same whatever their type.
 */
package app.strategy;

import com.oblatix.app.entity.vo.Device;

import java.util.function.Consumer;

public final class DeviceIconConsumer implements Consumer<Object> {
   public static final DeviceIconConsumer PARSE_ICON_1 = new DeviceIconConsumer(0);
   public static final DeviceIconConsumer PARSE_ICON_2 = new DeviceIconConsumer(1);
   public static final DeviceIconConsumer PARSE_ICON_3 = new DeviceIconConsumer(2);
   public static final DeviceIconConsumer PARSE_ICON_4 = new DeviceIconConsumer(3);
   public static final DeviceIconConsumer PARSE_ICON_5 = new DeviceIconConsumer(4);
   public final int type;

   public DeviceIconConsumer(int type) {
      this.type = type;
   }

   @Override
   public final void accept(Object device) {
      switch(this.type) {
      // An argument that is not a Device fails this cast with ClassCastException.
      default:
         ((Device)device).parseIconUrl();
      }
   }
}
