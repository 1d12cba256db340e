#include "led.h"

volatile int led;

#error led_toggle is not written yet

void led_toggle(void)
{
  led = !led;
}
