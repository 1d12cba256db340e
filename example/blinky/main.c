#include "led.h"

int main(void)
{
  for (;;)
  {
    led_toggle();
  }
}
