/*
 * Takes the device-list response, runs parseIconUrl on each device while collecting it into a new
 * list, stores that list in the presenter and rebuilds the sensor-only filter.
 */
package app.strategy;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.List;
import java.util.stream.Collectors;

import network.ApiObserver;

public class DeviceListCallback extends ApiObserver {
   public final ConditionChoosePresenter presenter;

   public DeviceListCallback(ConditionChoosePresenter presenter) {
      this.presenter = presenter;
   }

   /**
    * Failures are ignored, leaving the presenter's previous lists unchanged.
    */
   @Override
   public void onError(ApiException e) {
   }

   @Override
   public void onSuccess(Object result) {
      BaseResult baseResult = (BaseResult)result;
      // A null data field likewise leaves everything unchanged.
      if (baseResult.data != null) {
         ConditionChoosePresenter target = this.presenter;
         List devices = (List)((List)baseResult.data).stream().peek(DeviceIconConsumer.PARSE_ICON_1).collect(Collectors.toList());
         target.devices = devices;
         target.filterDevices();
      }

   }
}
